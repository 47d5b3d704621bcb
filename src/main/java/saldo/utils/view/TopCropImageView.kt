/*
 * Scales the drawable uniformly to fill the width inside the padding, with no translation, so the
 * top stays in view and any extra height is cut off below.
 */
package saldo.utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        drawable?.let {
            // scale to the available width, anchored at the top
            val scaleFactor = width.minus(paddingLeft).minus(paddingRight).toFloat() / it.intrinsicWidth
            val matrix = imageMatrix
            matrix.setScale(scaleFactor, scaleFactor)
            imageMatrix = matrix
        }
    }
}
