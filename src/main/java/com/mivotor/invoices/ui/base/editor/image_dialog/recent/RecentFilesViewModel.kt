/*
 * Loads the stored images for the editor's recent list and exposes them as name and Uri pairs. The
 * init block reads the file type from SavedStateHandle. For the logo or photo type, it subscribes
 * to the matching repository's listImages stream, and each non-null result replaces recentFiles'
 * value. Any other or missing type leaves the LiveData with no value.
 */
package com.mivotor.invoices.ui.base.editor.image_dialog.recent

import analytics.AnalyticsCore
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import data.dao.ImagesRepository
import app.images.ImagesRepositoryHolder
import app.images.ImagesRepositoryWrapper
import javax.inject.Inject
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import app.ui.support.SyncController2

@HiltViewModel
class RecentFilesViewModel @Inject constructor(
    @ApplicationContext context: Context,
    savedStateHandle: SavedStateHandle,
    analyticsCore: AnalyticsCore,
    getRecentPhotos: ImagesRepositoryWrapper,
    getRecentLogos: ImagesRepositoryHolder
) : SyncController2() {
    /**
     * The MutableLiveData is created on first .value access, whether by the fragment or by the
     * first subscription result.
     */
    val recentFiles: Lazy<MutableLiveData<List<Pair<String, Uri>>>> = lazy {
        MutableLiveData()
    }

    init {
        // Null when the key was never set; then neither when branch matches and nothing is loaded.
        val fileType = savedStateHandle.get<String>("ImageEditor.FILE_TYPE_EXTRA")
        when {
            fileType == "ImageEditor.TYPE_LOGO_EXTRA" -> subscribeObservable(
                getRecentLogos.imagesRepository.listImages(ImagesRepository.ImageType.LOGO)) { files, _ ->
                    if (files != null) {
                        // A null result is skipped, so the previous list stays. Otherwise each
                        // file becomes its name without extension paired with its file Uri, e.g.
                        // photo1.jpg becomes "photo1" to its file: Uri.
                        recentFiles.value.value = files.map {
                            it.nameWithoutExtension to it.toUri()
                        }
                    }
                }
            // Same mapping as the logo branch, but it reads PHOTO images from the photos
            // repository.
            fileType == "ImageEditor.TYPE_PHOTO_EXTRA" -> subscribeObservable(
                getRecentPhotos.imagesRepository.listImages(ImagesRepository.ImageType.PHOTO)) { files, _ ->
                    if (files != null) {
                        recentFiles.value.value = files.map {
                            it.nameWithoutExtension to it.toUri()
                        }
                    }
                }
        }
    }
}
