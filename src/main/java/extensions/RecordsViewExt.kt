package extensions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import com.mivotor.invoices.R

/** The colour of a theme attribute; the payment-options toolbar attrs fall back to the theme's background and surface colours. */
fun Context.color(attr: Int): Int {
    val value = TypedValue()
    if (theme.resolveAttribute(attr, value, true)) return value.data
    val fallback = if (attr == R.attr.appColorSurface) com.google.android.material.R.attr.colorSurface else android.R.attr.colorBackground
    theme.resolveAttribute(fallback, value, true)
    return value.data
}

/** Density-independent pixels to pixels. */
val Int.dp: Float get() = this * Resources.getSystem().displayMetrics.density

/** A large screen (sw600dp and up). */
fun Context.isTablet(): Boolean =
    resources.configuration.smallestScreenWidthDp >= 600 ||
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
