/*
 * Builds tinted drawables sized in dp; Success resolves the theme's primary colour and delegates
 * to a 32 by 32 Resource.
 */
package icon

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.mivotor.invoices.R

/**
 * An icon of the design system, drawn in a given tint and size (dp).
 */
sealed class DesignIcon {

    abstract fun toDrawable(context: Context): Drawable?

    class Resource(
        @DrawableRes val resId: Int,
        @ColorInt val tint: Int,
        val widthDp: Int,
        val heightDp: Int,
    ) : DesignIcon() {
        override fun toDrawable(context: Context): Drawable? {
            // mutate() keeps this tint and these bounds off other drawables sharing the cached
            // state; an unknown resource gives null.
            val drawable = ContextCompat.getDrawable(context, resId)?.mutate() ?: return null
            val density = context.resources.displayMetrics.density
            // Pixels are dp times density, truncated: 24 dp at density 2.75 gives 66 px.
            drawable.setBounds(0, 0, (widthDp * density).toInt(), (heightDp * density).toInt())
            // The tint goes on the wrapped drawable, which is what callers get.
            return DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, tint) }
        }
    }

    /** The success mark, in the theme's primary colour. */
    object Success : DesignIcon() {
        override fun toDrawable(context: Context): Drawable? {
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.colorPrimary, value, true)
            return Resource(R.drawable.dialog_success_icon, value.data, 32, 32).toDrawable(context)
        }
    }
}
