/*
 * Decodes the image at a content Uri, saves and uploads it as a photo through the images
 * repository, and then adds the resulting file name to the view model's photos. ImageDecoder is
 * used on API 28 and later, and MediaStore.getBitmap on earlier versions. await suspends the
 * coroutine until the Rx result arrives.
 */
package app.editor.photos

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.rx2.await
import com.mivotor.invoices.ui.base.editor.photos.PhotosViewModel
import data.dao.ImagesRepository

suspend fun loadBitmapCoroutine(viewModel: PhotosViewModel, uri: Uri) {
    val currentContext = viewModel.appContext
    val contentResolver = currentContext.contentResolver
    val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(contentResolver, uri)
        ImageDecoder.decodeBitmap(source)
    } else {
        MediaStore.Images.Media.getBitmap(contentResolver, uri)
    }

    // If decoding gives a null bitmap, the upload is skipped and fileName stays null.
    val fileName = bitmap?.let {
        viewModel.savePhoto.imagesRepository.saveAndUpload(
            it,
            ImagesRepository.ImageType.PHOTO
        )
    }?.await()

    // addPhoto runs only when a file name was returned.
    fileName
        ?.also(viewModel::addPhoto)
}
