/*
 * Decodes the image at a content Uri into a Bitmap using the view model's app context, then passes
 * the Bitmap to the view model's saveLogo.
 */
package app.ui.actions

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.mivotor.invoices.ui2.select_logo.SelectLogoViewModel

internal suspend fun loadLogoBitmap(
    viewModel: SelectLogoViewModel,
    uri: Uri
) {


    // API 28 and above decode through ImageDecoder, and older versions use
    // MediaStore.Images.Media.getBitmap instead.
    val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= 28) {
        val source: ImageDecoder.Source = ImageDecoder.createSource(
            viewModel.appContext.contentResolver,
            uri
        )
        ImageDecoder.decodeBitmap(source)
    } else {
        MediaStore.Images.Media.getBitmap(viewModel.appContext.contentResolver, uri)
    }
    viewModel.saveLogo(bitmap)

}
