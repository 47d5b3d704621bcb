package com.mivotor.invoices.ui2.crop_image

import android.net.Uri
import app.fragment.results.CropType

/**
 * Events the crop-image screen reacts to; object events carry no data, class events carry the
 * selected uri, failure or crop type.
 */
sealed class CropImageEvent {
    object Reset: CropImageEvent()
    class UriSelected(val uri: Uri): CropImageEvent()
    class Failure(val throwable: Throwable): CropImageEvent()
    object Cancel: CropImageEvent()
    object Saved: CropImageEvent()
    object Done: CropImageEvent()
    class CropTypeChanged(val cropType: CropType): CropImageEvent()
}
