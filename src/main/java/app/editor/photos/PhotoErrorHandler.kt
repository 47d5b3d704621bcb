/*
 * On a photo error, adds the given Uri string back to the view model's photos when it is not null.
 */
package app.editor.photos

import com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel

class PhotoErrorHandler(private val viewModel: PhotosViewModel) : (String?, Throwable?) -> Unit {
    override fun invoke(photoUri: String?, error: Throwable?) {
        photoUri?.let(viewModel::addPhoto)
    }
}
