package app.uri

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.FutureTarget
import java.io.ByteArrayOutputStream

/**
 * Loads an image (through Glide, at the size the request asks) and gives it as base64 PNG text for
 * the preview templates' data: URLs. A missing or unreadable image gives the placeholder drawable,
 * or null without one. Blocks: call it off the main thread.
 */
class UriToByteArray(private val context: Context) {

    fun toByteArray(
        uri: Uri?,
        placeholder: Int? = null,
        request: RequestBuilder<Drawable>.() -> FutureTarget<Drawable> = { submit() },
    ): String? {
        val drawable = uri?.let {
            runCatching { Glide.with(context).load(it).request().get() }.getOrNull()
        } ?: placeholder?.let { ContextCompat.getDrawable(context, it) } ?: return null
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
