package app.editor.photos

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.photos.PhotosFragment
import com.mivotor.invoices.ui.base.editor.photos.PhotosLoadHandler
import data.dao.ImagesRepository

class AddPhotoClickAction(val fragment: PhotosFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Logs the event before the images are loaded.
        viewModel.analytics.logEvent("photosList_addPhoto_clicked", EmptyPropertiesBlock)
        val type = ImagesRepository.ImageType.PHOTO
        // Loads PHOTO images and passes the result to PhotosLoadHandler.
        viewModel.execute(
            viewModel.imagesInteractor.imagesRepository.load(type),
            onSuccess = PhotosLoadHandler(viewModel)
        )
    }
}
