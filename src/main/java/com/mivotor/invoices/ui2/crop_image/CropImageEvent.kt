/*
 * Defines the events a crop screen can receive: four are payload-free singletons, and the others
 * carry a Uri, an error or a crop type.
 */
package com.mivotor.invoices.ui2.crop_image

import android.net.Uri
import app.fragment.results.CropType

sealed class Event {
    object Reset: Event()
    class UriSelected(val uri: Uri): Event()
    class CropError(val error: Throwable): Event()
    object Cancel: Event()
    object Saved: Event()
    object Done: Event()
    class CropTypeChanged(val cropType: CropType): Event()
}
