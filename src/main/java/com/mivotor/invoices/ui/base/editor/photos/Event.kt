/*
 * One-shot requests that PhotosViewModel posts on its events stream; PhotosFragment.handleEvent
 * maps each subtype to an intent, a navigation, a viewer dialog or a fragment result.
 */
package com.mivotor.invoices.ui.base.editor.photos

import android.net.Uri

sealed class Event {
    object PickImage : Event()
    class OpenFileTypePicker(val photos: MutableList<String>) : Event()
    class RecentFilesToggled(val recentFilesEnabled: Boolean) : Event()
    class ShowImageViewer(val imageUri: Uri) : Event()
    class EditPhotoUri(val imageUri: Uri) : Event()
    class CaptureImage(val captureUri: Uri?) : Event()
    class SavePhotos(val photos: MutableList<String>) : Event()
}
