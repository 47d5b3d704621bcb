/*
 * Shows a drawable in an ImageView and resizes the view to a fixed width from a dimension
 * resource, with a height that keeps the drawable's aspect ratio. The start, error, success and
 * clear callbacks all pass through applyDrawable, which sets the image and then calls
 * updateAnimation. The started flag is set by c and cleared by h, and it decides whether an
 * Animatable drawable runs or stops. onDestroy calls ImageRequests.clear on the view and then
 * removes the drawable.
 */
package com.synevik.library.utils.image.coil.target

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.j_2
import androidx.lifecycle.y_2
import com.simple.invoice.maker.R
import drawable.FixedSizeDrawable
import imageloading.ImageRequests
import kotlin.math.roundToInt
import target.ImageTarget
import util.ResourceUtils
import viewtarget.ViewImageTarget

class ResizeTarget(
    override val view: ImageView,
) : ImageTarget, ViewImageTarget, j_2 {
    /**
     * updateAnimation reads this each time a drawable is set, so a drawable set while it is false
     * stays stopped until c runs.
     */
    var started = false

    override fun c(owner: y_2) {
        started = true
        updateAnimation()
    }

    override fun h(owner: y_2) {
        started = false
        updateAnimation()
    }

    override fun onDestroy(owner: y_2) {
        ImageRequests.clear(view)
        applyDrawable(null)
    }

    override fun a(owner: y_2) {
    }

    override fun b(owner: y_2) {
    }

    override fun f(owner: y_2) {
    }

    override fun onStart(drawable: Drawable?) = applyDrawable(drawable)

    override fun onError(drawable: Drawable?) = applyDrawable(drawable)

    override fun onSuccess(result: Drawable) = applyDrawable(result)

    override fun onClear() = applyDrawable(null)

    fun applyDrawable(drawable: Drawable?) {
        if (drawable != null) {
            val context: Context = view.context
            // Every non-null drawable with a positive size is shown at this width in pixels.
            val width = ResourceUtils.getDimenPx(context, R.dimen.hc_max_message_elements_wight)

            val gifWidth: Float
            val gifHeight: Int

            // FixedSizeDrawable uses its width and height properties, and ColorDrawable uses its
            // bounds. Other drawables use their intrinsic size, which is -1 when they have none.
            when (drawable) {
                is FixedSizeDrawable -> {
                    gifWidth = drawable.width.toFloat()
                    gifHeight = drawable.height
                }

                is BitmapDrawable -> {
                    gifWidth = drawable.intrinsicWidth.toFloat()
                    gifHeight = drawable.intrinsicHeight
                }

                is ColorDrawable -> {
                    gifWidth = drawable.bounds.right.toFloat()
                    gifHeight = drawable.bounds.bottom
                }

                else -> {
                    gifWidth = drawable.intrinsicWidth.toFloat()
                    gifHeight = drawable.intrinsicHeight
                }
            }

            // Zero or negative sizes skip resizing, which also avoids a division by zero. Example:
            // a width of 600 and a 300x200 drawable give 600 / 300 * 200 = 400.
            if (gifWidth > 0f && gifHeight > 0) {
                val imageHeight = (width / gifWidth * gifHeight).roundToInt()

                // Assigning layoutParams back makes the view apply the new size. A view without
                // layout params keeps its size.
                view.layoutParams?.also {
                    it.height = imageHeight
                    it.width = width
                }?.run { view.layoutParams = this }
            }
        }

        // Stop animations from the previous drawable before setting the new drawable.
        (view.drawable as? Animatable)?.stop()

        view.setImageDrawable(drawable)
        updateAnimation()
    }

    fun updateAnimation() {
        // A non-animatable drawable needs no start or stop, so the method returns early.
        val animatable = view.drawable as? Animatable ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }
}
