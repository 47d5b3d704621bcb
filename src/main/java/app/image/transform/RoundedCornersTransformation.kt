/*
 * Rounds a bitmap's four corners with separate radii. It first works out the output size from the
 * requested size, then scales the source to cover that size and centers it through a shader, and
 * finally fills a rounded path with that shader. Radii are checked at construction, and equals,
 * hashCode and cacheKey all use the same four radii, so equal transformations share cached
 * results.
 */
package app.image.transform

import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale as f_2
import coil.size.Size as g_2
import coil.transform.Transformation as Transformation2
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.createBitmap
import kotlin.math.roundToInt

class RoundedCornersTransformation(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomLeft: Float = 0f,
    val bottomRight: Float = 0f,
) : Transformation2 {

    init {
        // Negative radii fail construction with IllegalArgumentException.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }


    override suspend fun transform(bitmap: Bitmap, size: g_2): Bitmap {
        val inputPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val (widthPx, heightPx) =
            if (size == g_2.ORIGINAL) {
                bitmap.width to bitmap.height
            } else {
                val dstWidth = size.width
                val dstHeight = size.height
                // When both sides are pixel sizes they are used as given, even if that stretches the
                // aspect ratio.
                if (dstWidth is Dimension.Pixels && dstHeight is Dimension.Pixels) {
                    dstWidth.px to dstHeight.px
                } else {

                    // With FILL the multiplier is the larger of the two side ratios, so the side
                    // passed as Int.MIN_VALUE gives a negative ratio and loses; a 400x200 bitmap
                    // with width 100 px gets 0.25 and becomes 100x50.
                    val multiplier =
                        DecodeUtils.computeSizeMultiplier(
                            bitmap.width,
                            bitmap.height,
                            if (dstWidth is Dimension.Pixels) dstWidth.px else Int.MIN_VALUE,
                            if (dstHeight is Dimension.Pixels) dstHeight.px else Int.MIN_VALUE,
                            f_2.FILL,
                        )
                    (bitmap.width * multiplier).roundToInt() to (bitmap.height * multiplier).roundToInt()
                }
            }

        val output =
            createBitmap(
                widthPx,
                heightPx,
                bitmap.config ?: Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(output)
        // Clears the whole canvas so the corners left outside the rounded path are transparent.
        canvas.drawColor(
            Color.TRANSPARENT,
            PorterDuff.Mode.CLEAR
        )

        val matrix = Matrix()
        // Scale and offsets make the bitmap cover the output and center it; for 400x200 into
        // 100x100, scale is max(0.25, 0.5) = 0.5, giving 200x100, so dx is -50 and dy is 0.
        val scale = DecodeUtils.computeSizeMultiplier(bitmap.width, bitmap.height, widthPx, heightPx, f_2.FILL).toFloat()
        val dx = (widthPx - bitmap.width * scale) / 2f
        val dy = (heightPx - bitmap.height * scale) / 2f
        matrix.setTranslate(dx, dy)
        // preScale applies the scale before the translation, so dx and dy stay in output pixels.
        matrix.preScale(scale, scale)
        inputPaint.shader =
            BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(matrix)
            }

        // Each corner takes an x and a y radius, in clockwise order from top-left as addRoundRect
        // expects, so bottomRight comes before bottomLeft.
        val radii =
            floatArrayOf(
                topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft
            )

        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
        canvas.drawPath(path, inputPaint)
        return output
    }

    override val cacheKey: String = "${javaClass.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true
        return other is RoundedCornersTransformation &&
                this.topLeft == other.topLeft &&
                this.topRight == other.topRight &&
                this.bottomLeft == other.bottomLeft &&
                this.bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
