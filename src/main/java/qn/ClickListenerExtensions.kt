package qn

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Screen helpers of the older onboarding screens. */
object ClickListenerExtensions {
    /** A tablet-wide screen (smallest width 600dp or more). */
    fun isWideFormat(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The colour the theme gives the attribute; the window background colour when the theme has none. */
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) return value.data
        context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)
        return value.data
    }

    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
