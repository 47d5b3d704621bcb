/*
 * Extension helpers for Android views, text, fragments and numbers, with a ViewUtils object that
 * exposes them to Java callers as static methods taking the target first. A shared Gson is created
 * once, on first use, through GsonProvider.
 */
package ui.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.util.Optional as Maybe
import app.logging.AppLogger
import androidx.core.content.ContextCompat
import app.ui.widgets.TypefaceSpan
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * lazy's default synchronized mode builds one Gson on first access and reuses it afterwards.
 */
val gson: Lazy<Gson> = lazy(GsonProvider)

fun <T> Maybe<T>.getOrNull(): T? {
    // Optional.get throws NoSuchElementException when the Optional is empty, and that becomes null
    // here.
    return try {
        this.get()
    } catch (e: Exception) {
        null
    }
}

fun String.truncateWithEllipsis(maxLength: Int): String =
    if (this.length > maxLength) "${this.take(maxLength)}" + "..." else this

@Deprecated("")
fun Context.resolveThemeValue(attr: Int): Int {
    val typedValue = TypedValue()
    // With references resolved, resourceId must name a color resource for getColor to succeed.
    theme.resolveAttribute(attr, typedValue, true)
    return ContextCompat.getColor(this, typedValue.resourceId)
}

fun CharSequence.applyUnderlineLinks(underline: Boolean, typeface: Typeface) {
    try {
        (this as Spannable).run {
            // Each URLSpan range gets an underline span that forces underlining on or off, plus a
            // TypefaceSpan; repeated calls stack more spans.
            getSpans(0, length, URLSpan::class.java).forEach { span ->
                setSpan(
                    object : UnderlineSpan() {
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = underline
                        }
                    },
                    getSpanStart(span),
                    getSpanEnd(span),
                    0
                )
                setSpan(TypefaceSpan(typeface), getSpanStart(span), getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    } catch (e: ClassCastException) {
        AppLogger.d(e)
    }
}

fun TextView.setMargins(left: Float? = null, right: Float? = null) {
    with(this.layoutParams) {
        // Other layout params are ignored; values are written into the existing params and
        // truncated, so 12.7 becomes 12.
        if (this is ViewGroup.MarginLayoutParams) {
            left?.apply { this@with.leftMargin = this.toInt() }
            right?.apply { this@with.rightMargin = this.toInt() }
        }
    }
}

fun Fragment.openInPlayStore(packageName: String) {
    try {
        // Tries the market scheme first; with no handler for it, the web page opens instead, and a
        // failure there propagates.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

fun Fragment.openCustomTab(url: String) {
    // runCatching discards any failure, such as requireContext on a detached fragment or no
    // activity to open the link.
    runCatching {
        // A custom-tabs VIEW intent; browsers without custom tabs open it as a plain link.
        val intent = Intent(Intent.ACTION_VIEW)
            .putExtra("android.support.customtabs.extra.SESSION", null as android.os.Bundle?)
            .putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        val context = requireContext()
        val uri = Uri.parse(url)
        intent.data = uri
        ContextCompat.startActivity(context, intent, null)
    }
}

/**
 * Prints the content of [webView] as a job named [jobName], if a print service is available.
 */
fun Context.printWebView(webView: WebView, jobName: String, onFinishAction: () -> Unit) {
    val printManager = getSystemService(Context.PRINT_SERVICE) as? PrintManager
    // Without a print service nothing is printed; otherwise the WebView's adapter is wrapped with
    // onFinishAction and default attributes are used.
    printManager?.let { pm ->
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        pm.print(jobName, PrintAdapter(printAdapter, onFinishAction), PrintAttributes.Builder().build())
    }
}

fun Context.readLocalizedIndustries(): String =
    assets.open("localized_industries.json").bufferedReader().use { it.readText() }

fun Double.round(decimalPlaces: Int): Double = roundToDecimals(decimalPlaces)

fun Double.roundTo(decimalPlaces: Int): Double = roundToDecimals(decimalPlaces)

fun Double.roundToDecimals(decimalPlaces: Int): Double {
    val factor: Double = 10.0.pow(decimalPlaces)
    // Scales, rounds to the nearest whole number and scales back: 1.23456 with 2 gives 123.456,
    // then 123, then 1.23.
    val rounded: Double = (this * factor).roundToLong() / factor
    val decimal = BigDecimal(rounded.toString())
    // A zero value is replaced by a plain zero instead of stripping its trailing zeros.
    return (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()).toDouble()
}

@Deprecated("")
fun View.setSafeClickListener(
    interval: Int,
    onSafeClick: (View) -> Unit
) {
    // Each call installs a new listener with its own lastClickTime, replacing the earlier one.
    val safeClickListener = DebouncedClickListener(interval, onSafeClick)
    setOnClickListener(safeClickListener)
}

fun View.setDefaultSafeClickListener(onSafeClick: (View) -> Unit) {
    setSafeClickListener(500, onSafeClick)
}

@Deprecated("")
fun View.focusAndSelectAll() {
    requestFocus()

    // The cursor moves to the end at once, and 100 ms later all the text is selected; other views
    // only take focus.
    if (this is EditText) setSelection(this.text.length)

    postDelayed({ (this as? EditText)?.selectAll() }, 100)
}

/**
 * Blank text gives null; other text is trimmed, so " a " becomes "a".
 */
fun String.nullIfBlank(): String? = takeIf { it.isNotBlank() }?.trim()

@Deprecated("")
fun View.setVisible(visible: Boolean) {
    // GONE removes the view from layout rather than only hiding it.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The helpers above under the names and argument order their callers use (ViewUtils.setVisible(v,
 * true), also from Java).
 */
object ViewUtils {
    @JvmStatic fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
    @JvmStatic fun toggle(view: View, visible: Boolean) = view.setVisible(visible)
    /**
     * Unlike TextView.setMargins, this sets start and end margins and reassigns layoutParams so
     * the view lays out again.
     */
    @JvmStatic fun setMargins(view: View, start: Float? = null, end: Float? = null) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            start?.let { params.marginStart = it.toInt() }
            end?.let { params.marginEnd = it.toInt() }
            view.layoutParams = params
        }
    }
    @JvmStatic fun openCustomTab(fragment: Fragment, url: String) = fragment.openCustomTab(url)
    @JvmStatic fun openAppDetails(fragment: Fragment, packageName: String) = fragment.openInPlayStore(packageName)
    @JvmStatic fun loadIndustriesJson(context: Context) = context.readLocalizedIndustries()
    @JvmStatic fun truncate(maxLength: Int, text: String) = text.truncateWithEllipsis(maxLength)
    @JvmStatic fun round(value: Double, decimalPlaces: Int) = value.roundToDecimals(decimalPlaces)
    @JvmStatic fun normalize(text: String) = text.nullIfBlank()
    @JvmStatic fun focusAndSelectAll(view: View) = view.focusAndSelectAll()
    @JvmStatic fun colorFromAttr(attr: Int, context: Context) = context.resolveThemeValue(attr)
    /**
     * applyTypeface and addLinks both run applyUnderlineLinks; addLinks also accepts a null
     * typeface and uses Typeface.DEFAULT for it.
     */
    @JvmStatic fun applyTypeface(text: CharSequence, underline: Boolean, typeface: Typeface) = text.applyUnderlineLinks(underline, typeface)
    @JvmStatic fun addLinks(text: CharSequence, underline: Boolean, typeface: Typeface?) = text.applyUnderlineLinks(underline, typeface ?: Typeface.DEFAULT)
}
