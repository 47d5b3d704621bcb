package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import app.graphics.ImageBitmap
import app.graphics.createBitmap2

/**
 * Creates an [ImageBitmap] with the given dimensions in the sRGB color space, with alpha.
 *
 * @param width The width of the new bitmap
 * @param height The height of the new bitmap
 * @param colorInt Checked by [checkColor] and passed on to the created bitmap
 *
 * @return A new [ImageBitmap]
 */
fun createBitmap(width: Int, height: Int, colorInt: Int = 0): ImageBitmap {
    val colorSpace = ColorSpaces.Srgb
    checkColor(colorInt)
    val hasAlpha = true
    val bitmap = createBitmap2(
        width = width,
        height = height,
        colorInt = colorInt,
        hasAlpha = hasAlpha,
        colorSpace = colorSpace
    )
    return ImageBitmap(bitmap)
}

fun packFloats(val1: Float, val2: Float): Long {
    // The first float's raw bits fill the upper 32 bits and the second's the lower 32, e.g. (1f,
    // 2f) gives 0x3F80000040000000.
    val v1 = val1.toBits().toLong() shl 32
    // The mask drops the sign extension from toLong(), so a negative second value cannot overwrite
    // the upper half.
    val v2 = val2.toBits().toLong() and 0xFFFFFFFF
    return v1 or v2
}

fun isFinite(packedValue: Long): Boolean {
    // Both halves must be finite; a NaN or infinite x or y makes the whole value non-finite.
    return Offset(packedValue).x.isFinite() && Offset(packedValue).y.isFinite()
}

fun isSpecified(packedValue: Long): Boolean {
    return packedValue != Offset.Unspecified.packedValue
}
