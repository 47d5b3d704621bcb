package app.ext

import H1.m_2
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import compat.ContextPermissions
import java.util.UUID
import kotlin.math.abs
import logging.AppLogger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import tabs.TabIntent
import theme.AppCompatDelegateHolder

fun randomUuid(): String = UUID.randomUUID().toString()

fun startOfTodayUtc(): DateTime = nowUtc().withTimeAtStartOfDay()

fun nowUtc(): DateTime = DateTime.now(DateTimeZone.UTC)

fun startOfTodayLocal(): DateTime = LocalDate().toDateTimeAtStartOfDay()
fun todayMidnightUtc(): DateTime = LocalDate().toDateTime(LocalTime(0, 0), DateTimeZone.UTC)

// Bounds of the calendar quarter containing this date.
fun DateTime.quarterBounds(): Pair<DateTime, DateTime> {
    val date: Int =
        f().B().c(millis)
    val monthOffset: Int
    val monthEnd: Int

    when {
        // Month of year is matched to its quarter; monthOffset counts back to the quarter's first
        // month and monthEnd forward to its last.
        date in 1..3 -> {
            monthOffset = date - 1
            // For month 2, monthOffset is 1 and monthEnd is -1, so abs gives one month back and
            // one month forward.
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
    // Start is moved back to the quarter's first month at the start of the day, then set to that
    // month's first day.
    val start: DateTime = withTimeAtStartOfDay().k(offset).let { DateTime.Property(it, it.f().e()).e() }
    val endDate: DateTime = withTimeAtStartOfDay().r(end).let {
        // End is moved to the quarter's last month, rounded to its first day, moved one month
        // ahead, then one unit is subtracted to land just before the next quarter.
        DateTime.Property(it, it.f().e()).d().n(1).let { d -> d.u(d.f().F().k(1, d.millis)) }
    }

    return Pair(start, endDate)
}

fun resolveThemeResourceId(attr: Int, context: Context): Int {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(attr, typedValue, true)
    return ContextPermissions.ColorResolver.getColor(context, typedValue.resourceId)
}

fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * A null timeMs throws NullPointerException here.
 */
fun fromMillisUtc(timeMs: Long?): DateTime = DateTime(timeMs!!, DateTimeZone.UTC)

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * An explicit app night mode wins; otherwise the system configuration decides, and an undefined or
 * unknown mode counts as light.
 */
fun Context._isDarkTheme(): Boolean = when(AppCompatDelegateHolder.defaultNightMode) {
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

inline fun m_2.navigateSafely(
    resId: Int
) {
    // Any failure while navigating is logged with the destination id and swallowed, so the caller
    // never sees it.
    try {
        this.n(resId, null, null, null)
    } catch (e: Throwable) {
        AppLogger.instance.error(e, "navigation error for $resId")
    }
}

fun Fragment.openCustomTab(url: String) {
    val customTabBarIntent = TabIntent.Builder()
        .apply {
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        }.build()
    val context = requireContext()
    val intent = customTabBarIntent.intent
    intent.data = Uri.parse(url)
    ContextPermissions.ActivityStarter.startActivity(context, intent, null)
}

/**
 * The stream is closed by use even if reading fails.
 */
fun Context.readAssetText(fileName: String): String = this.assets.open(fileName).bufferedReader().use { it.readText() }
