/*
 * Sealed set of one-shot screen events that SelectLogoFragment.handleEvent turns into camera,
 * gallery, crop, navigation, website, error or result actions.
 */
package com.mivotor.invoices.ui2.select_logo

import android.net.Uri

sealed class Event {

    class CaptureCameraEvent(val uri: Uri) : Event()

    object CloseEvent : Event()

    class CropImageEvent(val uri: Uri) : Event()

    class ShowErrorEvent(val error: Throwable) : Event()

    class LogoSavedEvent(val fileId: String) : Event()

    object OpenWebsiteEvent : Event()

    object PickGalleryEvent : Event()
}
