/*
 * Crops a bitmap to a circle whose diameter is its shorter side, centering the source so the
 * longer side is trimmed evenly; all instances are equal and share one cache key.
 */
package app.image.transform

import coil.size.Size as g_2
import coil.transform.Transformation as Transformation2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.createBitmap
import kotlin.math.min

class CircleCropTransformation : Transformation2 {

    override val cacheKey: String = javaClass.name

    override suspend fun transform(bitmap: Bitmap, size: g_2): Bitmap {
        val inputPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val diameter = min(bitmap.width, bitmap.height)

        val radius = diameter / 2f
        var left = radius
        var top = radius

        val output =
            createBitmap(diameter, diameter, bitmap.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        canvas.drawCircle(left, top, radius,  inputPaint)
        // The circle drawn first is the mask: under SRC_IN the bitmap keeps only the pixels where
        // the circle was drawn.
        inputPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // Center the source bitmap on the square output
        left = (output.width / 2f) - bitmap.width / 2f
        // For a 200x100 source, diameter is 100, so left is 50 - 100 = -50 and top is 0.
        top = (output.height / 2f) - bitmap.height / 2f

        canvas.drawBitmap(bitmap, left, top, inputPaint)
        return output
    }

    override fun equals(other: Any?): Boolean {
       return other is CircleCropTransformation
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
