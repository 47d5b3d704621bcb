/*
 * Loads the image at a content URI through the view model's context resolver and passes the
 * resulting bitmap to the signature save coroutine.
 */
package app.ui.bindings

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.mivotor.invoices.ui2.select_signature.saveSignatureCoroutine
import com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel

suspend fun decodeUriSignature(viewModel: SelectSignatureViewModel, uri: Uri) {
    val bitmap: Bitmap

    // ImageDecoder exists only from API 28 (P), so earlier devices fall back to
    // MediaStore.Images.Media.getBitmap with the same resolver and URI.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        bitmap = ImageDecoder.decodeBitmap(
            ImageDecoder.createSource(
                viewModel.ctx.contentResolver,
                uri
            )
        )
    } else {
        bitmap = MediaStore.Images.Media.getBitmap(viewModel.ctx.contentResolver, uri)
    }

    viewModel.saveSignatureCoroutine(bitmap)
}
