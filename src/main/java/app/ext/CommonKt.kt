/*
 * Extension helpers for the Android layer: Joda-Time day and calendar-quarter boundaries in UTC or
 * local time, theme color and night-mode lookups, dp conversion, soft-keyboard show and hide,
 * guarded navigation, opening a URL as a custom tab, and reading asset text. Several @JvmName
 * aliases forward to one core function each, so changing that core function changes every alias
 * that calls it.
 */
package app.ext

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import java.util.UUID
import kotlin.math.abs
import app.logging.AppLogger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

fun randomUuid(): String = UUID.randomUUID().toString()

fun startOfTodayUtc(): DateTime = nowUtc().withTimeAtStartOfDay()

fun nowUtc(): DateTime = DateTime.now(DateTimeZone.UTC)

fun startOfTodayLocal(): DateTime = LocalDate().toDateTimeAtStartOfDay()
/**
 * Takes today's date in the default zone but pins midnight to UTC, so the instant can differ from
 * startOfTodayLocal by the zone offset.
 */
fun todayMidnightUtc(): DateTime = LocalDate().toDateTime(LocalTime(0, 0), DateTimeZone.UTC)

// Bounds of the calendar quarter containing this date.
fun DateTime.quarterBounds(): Pair<DateTime, DateTime> {
    // For each month m, the branches below give the months back to the quarter's first month and
    // forward to its last; for May (5) the offset is 1 and the end is |5-6| = 1.
    val date: Int =
        monthOfYear
    val monthOffset: Int
    val monthEnd: Int

    when {
        date in 1..3 -> {
            monthOffset = date - 1
            monthEnd = date - 3
        }
        date in 4..6 -> {
            monthOffset = date - 4
            monthEnd = date - 6
        }
        date in 7..9 -> {
            monthOffset = date - 7
            monthEnd = date - 9
        }
        date in 10..12 -> {
            monthOffset = date - 10
            monthEnd = date - 12
        }
        else -> {
            monthOffset = 0
            monthEnd = 0
        }
    }
    val offset = abs(monthOffset)
    val end = abs(monthEnd)
    // Months are shifted before moving to day 1, so 31 May becomes 30 April and then 1 April.
    val start: DateTime = withTimeAtStartOfDay().minusMonths(offset).dayOfMonth().withMinimumValue()
    // Moves to the quarter's last month, goes to the first of the following month and steps back
    // one millisecond; May gives 30 June 23:59:59.999.
    val endDate: DateTime = withTimeAtStartOfDay().plusMonths(end).let {
        it.dayOfMonth().withMinimumValue().plusMonths(1).minusMillis(1)
    }

    return Pair(start, endDate)
}

/**
 * Resolves the theme attribute to a resource id, then returns that resource's color int rather
 * than the id.
 */
fun resolveThemeResourceId(attr: Int, context: Context): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return ContextCompat.getColor(context, typedValue.resourceId)
}

@JvmName("resolveThemeAttr")
fun Int.resolveThemeResourceId(context: Context): Int = resolveThemeResourceId(this, context)

fun Context.resolveThemeResourceId(attr: Int): Int = resolveThemeResourceId(attr, this)

/** The drawable of a resource id, inflated with the context's theme. */
fun Context.resolveDrawable(res: Int): android.graphics.drawable.Drawable? = ContextCompat.getDrawable(this, res)

/**
 * Uses the system display density and truncates; 10 dp at density 2.75 gives 27 px.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

val Int.dpToPx: Int get() = dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/**
 * A null timeMs throws NullPointerException at the !! operator.
 */
fun fromMillisUtc(timeMs: Long?): DateTime = DateTime(timeMs!!, DateTimeZone.UTC)

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no activity.
    view?.let { activity?.hideKeyboard(it) }
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.hideKeyboard() = context.hideKeyboard(this)

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

val Context.isDarkTheme: Boolean
    @JvmName("isDarkThemeValue") get() = _isDarkTheme()

fun Context.isDarkTheme(): Boolean = _isDarkTheme()

@JvmName("isDarkThemeOf")
fun isDarkTheme(context: Context): Boolean = context._isDarkTheme()

/**
 * An app-wide night mode set through AppCompatDelegate takes priority; any other mode defers to
 * the configuration's night bits, where undefined counts as light.
 */
fun Context._isDarkTheme(): Boolean = when(AppCompatDelegate.getDefaultNightMode()) {
    AppCompatDelegate.MODE_NIGHT_YES -> {
        true
    }
    AppCompatDelegate.MODE_NIGHT_NO -> {
        false
    }
    else -> {
        when (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }
}

inline fun NavController.navigateSafely(
    resId: Int
) {
    try {
        // Any Throwable from navigate, such as an unknown destination, is logged and swallowed, so
        // callers get no signal that navigation failed.
        this.navigate(resId, null, null, null)
    } catch (e: Throwable) {
        AppLogger.instance.error(e, "navigation error for $resId")
    }
}

fun Fragment.openCustomTab(url: String) {
    // A custom-tabs VIEW intent; browsers without custom tabs open it as a plain link.
    val intent = Intent(Intent.ACTION_VIEW)
        .putExtra("android.support.customtabs.extra.SESSION", null as android.os.Bundle?)
        .putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
    val context = requireContext()
    intent.data = Uri.parse(url)
    ContextCompat.startActivity(context, intent, null)
}

/**
 * Reads the whole asset as text; use closes the reader even when reading throws.
 */
fun Context.readAssetText(fileName: String): String = this.assets.open(fileName).bufferedReader().use { it.readText() }
