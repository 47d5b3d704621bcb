/*
 * Keeps the editor's photo ids and turns fragment requests into Event values on events. The list
 * lives in savedStateHandle under "Editor.PHOTOS_EXTRA" and is read afresh by photos on each
 * access, while photosLiveData carries it to the fragment. Cropped images are loaded by
 * loadBitmapCoroutine and saved with saveAndUpload as ImageType.PHOTO.
 */
package com.mivotor.invoices.ui.base.editor.photos

import analytics.AnalyticsHub
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData as O_2
import androidx.lifecycle.SavedStateHandle as Z_2
import app.ui.support.SyncController2 as SyncController
import app.ui.bindings2.ViewModelCallback
import dagger.hilt.android.qualifiers.ApplicationContext
import data.dao.ImagesRepository.ImageType
import javax.inject.Inject
import app.editor.photos.loadBitmapCoroutine
import app.editor.photos.PhotoErrorHandler
import app.images.ImagesRepositoryWrapper as GetRecentPhotos
import app.images.ImagesRepositoryWrapper as SaveImageUseCase
import app.di.AppUtils
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable

class PhotosViewModel @Inject constructor(
    @ApplicationContext context: Context,
    val savedStateHandle: Z_2,
    val analyticsCore: AnalyticsHub,
    val savePhoto: SaveImageUseCase,
    val getRecentPhotos: GetRecentPhotos
) : SyncController() {
    val appContext by lazy {
        context
    }

    val events by lazy {
        SingleLiveEvent<Event>()
    }

    val photosLiveData by lazy {
        O_2<MutableList<String>>()
    }

    /**
     * Doc type 1 adds the "invoice" entry and 2 the "estimate" entry; a missing or other value
     * sends the event without either.
     */
    init {
        analyticsCore.sendEvent("photosList_shown") {
            when (savedStateHandle.get<Int>("Editor.DOC_TYPE_EXTRA")) {
                1 -> put("invoice", "place")
                2 -> put("estimate", "place")
            }
        }

        photosLiveData.setValue(photos)
    }

    fun addPhoto(uuid: String) {
        photos.add(uuid)
        // postValue hands the update to the main thread, so the observer sees it only after that
        // hop.
        photosLiveData.postValue(photos)
    }

    fun loadBitmap(uri: Uri) {
        // Load failures go to AppUtils.logError and are not rethrown.
        launchWithErrorHandler({ loadBitmapCoroutine(this@PhotosViewModel, uri) }) { AppUtils.logError(it) }
    }

    /**
     * A null bitmap leaves photoUri null, so nothing is saved or subscribed.
     */
    fun saveBitmap(bitmap: Bitmap?) {
        val photoUri = bitmap?.let {
            savePhoto.imagesRepository.saveAndUpload(
                bitmap,
                ImageType.PHOTO
            )
        }

        photoUri?.let {
            subscribeObservable(
                it,
                action = PhotoErrorHandler(
                    this
                )
            )
        }
    }

    fun launchCamera() {
        val photoUri = AppUtils.createTempImageUri(appContext)
        // The Uri is stored before the event is posted, so it is kept in saved state if the
        // process is recreated while the camera runs.
        savedStateHandle.set("cameraUri", photoUri)
        events.setValue(Event.CaptureImage(savedStateHandle.get("cameraUri")))
    }

    fun pickImage() {
        events.setValue(Event.PickImage)
    }

    fun addFromGallery() {
        events.setValue(Event.OpenFileTypePicker(photos))
    }

    val photos: MutableList<String>
        get() = savedStateHandle.get<MutableList<String>>("Editor.PHOTOS_EXTRA")
                ?: mutableListOf()
}
