/*
 * Gathers view, resource, text-number, color and error helpers as top-level extensions, and
 * re-exposes them as static methods on an object for Java callers. The number helpers share
 * lastDigits and splitAroundToken, which find the last run of digits and the text on either side
 * of it. Throwables are turned into ErrorEntity values by exception type and HTTP status, and are
 * reported through logError, which hands them to RecordExceptionAction on a background coroutine.
 * Avatar and badge colors come from fixed lists of theme attributes, and one lazily built Gson is
 * shared for parsing error bodies.
 */
package app.di

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.transition.Fade
import android.transition.TransitionManager
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ext.resolveThemeResourceId
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.ErrorEntity
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.net.UnknownHostException
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.logging.AppLogger
import retrofit2.HttpException
import saldo.auth.sso.entities.error.SaldoApiForbiddenException
import saldo.auth.sso.entities.error.SaldoApiGoneException
import saldo.auth.sso.entities.error.SaldoApiUnauthorizedException
import saldo.auth.sso.entities.error.SaldoNoInternetException
import saldo.utils.view.OneLineEditRow

/**
 * Built on first use and then reused by every error-body parse in toErrorEntity.
 */
val gsonLazy = lazy { Gson() }

fun View.setFadeVisibility(visible: Boolean) {
    try {
        val transition = Fade()

        transition.apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            addTarget(this@setFadeVisibility)
        }

        // If the view has no parent, the cast throws; the catch below then sets the visibility
        // directly, with no animation.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
        this.visibility = if (visible) View.VISIBLE else View.GONE

    } catch (e: Exception) {
        AppLogger.d(e)
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

private val avatarColorAttrs: List<Int> = listOf(
    R.attr.saldoAvatar1,
    R.attr.saldoAvatar2,
    R.attr.saldoAvatar3,
    R.attr.saldoAvatar4,
    R.attr.saldoAvatar5,
    R.attr.saldoAvatar6
)
private val badgeColorAttrs: List<Int> = listOf(
    R.attr.saldoBadge_0,
    R.attr.saldoBadge_1,
    R.attr.saldoBadge_2,
    R.attr.saldoBadge_3,
    R.attr.saldoBadge_4
)
private val randomizer = Random(avatarColorAttrs.size)

fun FragmentActivity.applyThemeBackground() {
    val tv = android.util.TypedValue()
    // tv.data is read as a color, so the attribute must resolve to a color value rather than to a
    // drawable reference.
    theme.resolveAttribute(R.attr.saldoBackground, tv, true)
    val defaultBackground = android.graphics.drawable.ColorDrawable(tv.data)
    window.setBackgroundDrawable(defaultBackground)
}

fun Context.createTempImageUri(): Uri {
    // The file goes in a subfolder of cacheDir, so a FileProvider path must cover it, or
    // getUriForFile throws IllegalArgumentException.
    val tempFolder = File(cacheDir, "cache")
        .apply { mkdirs() }
    val tempFile = File.createTempFile(
        UUID.randomUUID().toString(),
        ".png",
        tempFolder
    )
    return FileProvider.getUriForFile(
        this,
        getString(R.string.file_provider),
        tempFile
    )
}

fun bindOneLineEdit(v: OneLineEditRow, action: (String?) -> Unit) {
    // Fires only while the row's field has focus, so text set in code on an unfocused field does
    // not reach the action.
    v.addTextChangedAction { text, _, _, _ ->
        if (v.editText.isFocused) action(text?.toString())
    }
}

fun Context.resolveAvatarColor(hash: Int): Int {
    // The remainder keeps the hash's sign, so abs maps it into 0..5, e.g. -7 % 6 = -1 gives index
    // 1. The same hash always gets the same color.
    val index = abs(hash % (avatarColorAttrs.size))
    return resolveThemeResourceId(avatarColorAttrs[index])
}

fun Context.resolveStatusColor(order: Int): Int {
    // Clamps only from above: orders 4 and up all use the last badge color. The order must be 0 or
    // more.
    val index = minOf(badgeColorAttrs.size - 1,order)
    return resolveThemeResourceId(badgeColorAttrs[index])
}

fun Context.toHexColor(attr: Int): String {
    val colorInt = ContextCompat.getColor(this, attr)
    // The mask drops the alpha byte, e.g. 0xFF3366CC gives "#3366CC". The format writes lowercase
    // digits, which uppercase() then changes.
    return String.format("#%06x", colorInt and 0xFFFFFF).uppercase()
}

fun Context.loadTintedDrawable(@DrawableRes resId: Int, contactName: String?): Drawable? {
    val drawable = ContextCompat.getDrawable(this, resId)
    if (drawable == null) return null
    // A null name hashes as 0, which gives index 0, the first avatar color.
    val color = resolveAvatarColor(contactName?.hashCode() ?: 0)
    DrawableCompat.setTint(drawable, color)
    return drawable
}

fun String.buildNumberPattern(): String {
    return try {
        // For "INV-12/A" the last number is "12", the prefix "INV-" and the suffix "/A", which
        // gives "^INV-\d+/A$".
        val lastNumber = this.lastDigits()
        val parts = this.splitAroundToken(lastNumber.toString())
        val prefix = parts.first
        val suffix = parts.second

        // With no text around the number any all-digit string matches.
        if (prefix.isEmpty() && suffix.isEmpty()) "^\\d+$"
        else {
            "^${prefix}\\d+${suffix}$"
        }
    } catch (e: Exception) {
        return "^\\d+$" // fallback
    }
}

fun String.parseTrailingNumber(): Int {
    return try {
        // "INV-0042" gives 42; a string without digits, or a number too large for Int, throws
        // inside toInt and gives -1.
        this.lastDigits().toInt()
    } catch (e: Exception) {
        -1
    }
}

fun Throwable.toErrorEntity(): ErrorEntity {
    // Checked in order: Saldo exceptions first, then HTTP status codes, then connection errors.
    // Anything else becomes Unknown wrapping the throwable.
    if (this is SaldoApiGoneException)
        return ErrorEntity.LogicError(title = "unsupported_api_version")

    if (this is SaldoApiUnauthorizedException || this is SaldoApiForbiddenException)
        return ErrorEntity.UnauthorizedError

    if (this is HttpException) {
        if (this.code() == 401 || this.code() == 403) return ErrorEntity.UnauthorizedError
        if (this.code() == 410) return ErrorEntity.LogicError(title = "unsupported_api_version")
        // For 4xx codes other than 401, 403 and 410, the body is read as a JSON array of
        // LogicError, and the first entry is returned.
        if (this.code() in 400..499) {

            val response = this.response() ?: return ErrorEntity.Unknown(this)
            val errorBody = response.errorBody()

            return try {
                val errorBodyString = errorBody?.string()
                val errorsType = object : TypeToken<List<ErrorEntity.LogicError>>() {}.type
                val errors: List<ErrorEntity.LogicError> =
                    gsonLazy.value.fromJson(errorBodyString, errorsType)
                AppLogger.d("getError errors: ${errors.map { "${it.description}: ${it.title}" }.joinToString("; ")}")
                // An empty array makes first() throw, which the catch turns into Unknown, just as
                // it does for an unreadable body.
                errors.first()
            } catch (e: Throwable) {
                e.logError()
                ErrorEntity.Unknown(RuntimeException())
            }
        } else {
            // 5xx and any other status outside 400..499 are not parsed.
            return ErrorEntity.Unknown(this)
        }
    } else {
        when (this) {
            is UnknownHostException -> return ErrorEntity.LostConnection
            is SaldoNoInternetException -> return ErrorEntity.LostConnection
        }
        return ErrorEntity.Unknown(this)
    }
}

/**
 * Returns the last run of digits, e.g. "A12B345" gives "345", or "" when there is none.
 */
private fun String.lastDigits() =
    Pattern.compile("[0-9]+").matcher(this).let { matcher ->
        var last = ""
        while (matcher.find()) {
            last = matcher.group()
        }
        last
    }

fun String.incrementNumberString(): String? = try {
    val lastNumber = this.lastDigits()
    // The number keeps its width, e.g. "INV-009" becomes "INV-010"; a bare number has at least
    // three digits, e.g. "7" becomes "008".
    val increment = lastNumber.toInt() + 1
    // When the number outgrows its width, the format still fits it, e.g. "A-99" becomes "A-100". A
    // string without digits, or a number too large for Int, makes toInt throw, and the result is
    // null.
    val parts = this.splitAroundToken(lastNumber)
    val prefix = parts.first
    val suffix = parts.second

    // fallback to just number if no prefix/suffix
    if (prefix.isEmpty() && suffix.isEmpty()) String.format("%03d", increment)
    else prefix + String.format("%0${lastNumber.length}d", increment) + suffix
} catch (e: Exception) { null }

fun String?.orEmpty(): String = this ?: ""

private fun String.splitAroundToken(token: String): Pair<String, String> {
    val parts = this.split(token)
    return with(parts) {
        when (this.size) {
            // split always yields at least one part; three or more parts mean the token repeats
            // and its last occurrence is the number, so the parts before it are joined back.
            1 -> Pair(this.first(), "")
            // e.g. "A1-B1" split on "1" gives ["A", "-B", ""], so the else branch returns prefix
            // "A1-B" and suffix "".
            2 -> Pair(this.first(), this.last())
            else -> Pair(this.dropLast(1).joinToString(token), this.last())
        }
    }
}

fun Context.getEnglishString(@StringRes res: Int, vararg args: Any?): String {
    val locale = Locale.ENGLISH
    // Works on a copy, so the context's own configuration keeps its locale.
    val config = Configuration(resources.configuration)
    config.setLocale(locale)

    val englishContext = createConfigurationContext(config)
    return englishContext.resources.getString(res, *args)
}

/**
 * A null email gives false.
 */
fun isValidEmail(email: String?): Boolean = email?.let {
    Patterns.EMAIL_ADDRESS.matcher(it).matches()
} == true

fun Throwable?.logError() {
    // Fire-and-forget on the IO dispatcher; the caller does not wait for the report.
    MainScope().launch(Dispatchers.IO) {
        RecordExceptionAction(
            this@logError,
            CrashlyticsNoOp
        ).invoke()
    }
}

fun View.makeSnackbarWithAction(
    text: String,
    actionText: String,
    listener: View.OnClickListener
): Snackbar {
    // The caller must call show(). An indefinite snackbar stays until it is dismissed or its
    // action is tapped.
    return Snackbar
        .make(this, text, Snackbar.LENGTH_INDEFINITE)
        .setAction(actionText, listener)

}

fun View.setMargins(left: Float?, top: Float?, right: Float?, bottom: Float?) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams)
            .run {
                // Values are truncated to whole pixels, e.g. 1.9 becomes 1. A null argument leaves
                // that margin as it is, and layout params without margins make the call do
                // nothing.
                left?.let { leftMargin = left.toInt() }
                top?.let { topMargin = top.toInt() }
                right?.let { rightMargin = right.toInt() }
                bottom?.let { bottomMargin = bottom.toInt() }
            }
    }
}

fun Double.roundToDecimals(scale: Int): Double {
    val factor = 10.0.pow(scale)
    // e.g. 1.23456 with scale 2: 123.456 rounds to 123, and dividing by 100 gives 1.23.
    val result = (this * factor).roundToLong() / factor
    var dResult = BigDecimal(result.toString())

    // A zero result, including -0.0, becomes a plain 0 with scale 0; any other value has its
    // trailing zeros stripped.
    dResult = if (dResult.signum() == 0) {
        BigDecimal(BigInteger.ZERO, 0)
    } else {
        dResult.stripTrailingZeros()
    }

    return dResult.toDouble()
}

// Runs the block on the view's lifecycle scope after a short delay
fun View.launchWhenAttached(block: () -> Unit) {
    // If the view has no lifecycle owner, the block never runs. If the lifecycle ends during the
    // delay, the coroutine is cancelled and the block is skipped.
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) { DelayedInvoke(block).invoke() }
}

fun NestedScrollView.scrollToView(target: View?) {
    target?.run {
        val scrollBounds = Rect()
        this@scrollToView.getHitRect(scrollBounds)
        // Scrolls only when no part of the target is visible. top is measured within the target's
        // parent.
        if (!getLocalVisibleRect(scrollBounds)) {
            this@scrollToView.smoothScrollTo(0, top)
        }
    }
}

fun bindTextChange(v: EditText, action: (String?) -> Unit) =
    v.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(currentText: CharSequence?, start: Int, before: Int, count: Int) {
            if (v.isFocused) {
                // Trimmed, so surrounding spaces never reach the action; as with bindOneLineEdit,
                // only edits made while the field has focus are passed on.
                val newText = currentText?.toString()?.trim()
                action(newText)
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    })

fun TextView.setTrailingIcon(isNonEmpty: Boolean) {
    // Sets only the end slot and clears the other three drawables.
    setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        if (isNonEmpty) ContextCompat.getDrawable(context, R.drawable.ic_check)
        else null,
        null
    )
}

fun Task<*>.asFlow(): Single<Boolean> {
    return Single.create<Boolean> { emitter ->
        addOnCompleteListener {
            if (it.isSuccessful) {
                emitter.onSuccess(true)
            } else {
                emitter.onSuccess(false)
            }
        }
    }
}

fun Context.setAppLocale(language: String) {
    // Any failure is swallowed by runCatching. Until then, the JVM default locale and this
    // context's resource configuration are changed in place.
    runCatching {
        // Create the target locale
        val locale = Locale(language)
        Locale.setDefault(locale)

        val config = resources.configuration

        config.setLayoutDirection(locale)
        config.setLocale(locale)

        createConfigurationContext(config)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}

/**
 * The helpers above under the names and argument order their callers use (AppUtils.logError(e),
 * also from Java).
 */
object AppUtils {
    /**
     * The first four names all route to the same logError.
     */
    @JvmStatic fun logError(e: Throwable?) = e.logError()
    @JvmStatic fun handleError(e: Throwable?) = e.logError()
    @JvmStatic fun reportError(e: Throwable?) = e.logError()
    @JvmStatic fun logException(e: Throwable?) = e.logError()
    @JvmStatic fun scrollToView(scrollView: NestedScrollView, target: View?) = scrollView.scrollToView(target)
    @JvmStatic fun bindOneLineEdit(v: OneLineEditRow, action: (String?) -> Unit) = app.di.bindOneLineEdit(v, action)
    @JvmStatic fun bindTextWatcher(v: EditText, action: (String?) -> Unit) = bindTextChange(v, action)
    @JvmStatic fun toHexColor(attr: Int, context: Context) = context.toHexColor(attr)
    @JvmStatic fun orEmpty(text: String?) = text ?: ""
    @JvmStatic fun loadTintedDrawable(context: Context, @DrawableRes resId: Int, contactName: String?) = context.loadTintedDrawable(resId, contactName)
    @JvmStatic fun isValidEmail(email: String?) = app.di.isValidEmail(email)
    @JvmStatic fun resolveAvatarColor(context: Context, hash: Int) = context.resolveAvatarColor(hash)
    @JvmStatic fun resolveStatusColor(order: Int, context: Context) = context.resolveStatusColor(order)
    @JvmStatic fun makeSnackbarWithAction(view: View, text: String, actionText: String, listener: View.OnClickListener) =
        view.makeSnackbarWithAction(text, actionText, listener)
    @JvmStatic fun setFadeVisibility(view: View, visible: Boolean) = view.setFadeVisibility(visible)
    @JvmStatic fun createTempImageUri(context: Context) = context.createTempImageUri()
    @JvmStatic fun toNumberPattern(number: String) = number.buildNumberPattern()
    @JvmStatic fun numberValue(number: String) = number.parseTrailingNumber()
    @JvmStatic fun incrementNumber(number: String) = number.incrementNumberString()
    @JvmStatic fun setTrailingIcon(view: TextView, isNonEmpty: Boolean) = view.setTrailingIcon(isNonEmpty)
    @JvmStatic fun setAppLocale(context: Context, language: String) = context.setAppLocale(language)
    @JvmStatic fun roundToDecimals(value: Double, scale: Int) = value.roundToDecimals(scale)
    @JvmStatic fun launchWhenAttached(view: View, block: () -> Unit) = view.launchWhenAttached(block)
    @JvmStatic fun asFlow(task: Task<*>) = task.asFlow()
    @JvmStatic fun applyThemeBackground(activity: FragmentActivity) = activity.applyThemeBackground()
}
