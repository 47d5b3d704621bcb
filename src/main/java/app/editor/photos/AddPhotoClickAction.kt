/*
 * Click handler for the add-photo tile: it logs an analytics event with no properties, then
 * subscribes the view model to the repository's listing of PHOTO images, with PhotosLoadHandler
 * receiving the results.
 */
package app.editor.photos

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment
import com.mivotor.invoices.ui.base.editor.photos.PhotosLoadHandler
import data.dao.ImagesRepository
import app.viewmodel.RxViewModel.Companion.subscribeObservable

class AddPhotoClickAction(val fragment: PhotosFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The event is logged before loading starts, so it is recorded whatever the load outcome.
        viewModel.analyticsCore.logEvent("photosList_addPhoto_clicked", EmptyPropertiesBlock)
        val type = ImagesRepository.ImageType.PHOTO
        viewModel.subscribeObservable(
            viewModel.getRecentPhotos.imagesRepository.listImages(type),
            action = PhotosLoadHandler(viewModel)
        )
    }
}
