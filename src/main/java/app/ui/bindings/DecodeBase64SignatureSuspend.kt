/*
 * Turns a base64 image string into a bitmap and passes it to the signature view model's save
 * coroutine.
 */
package app.ui.bindings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.mivotor.invoices.ui2.select_signature.saveSignatureCoroutine
import com.mivotor.invoices.ui2.select_signature.SelectSignatureViewModel

suspend fun decodeBase64Signature(base64Image: String, viewModel: SelectSignatureViewModel) {
    // Keeps only the text after "base64,", so "data:image/png;base64,AAAA" yields "AAAA"; if that
    // marker is absent, the whole string is decoded.
    val imageBase64OnlyData = base64Image.substringAfter("base64,")
    val decodedString: ByteArray = Base64.decode(imageBase64OnlyData, Base64.DEFAULT)
    val bitmap: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    viewModel.saveSignatureCoroutine(bitmap)
}
