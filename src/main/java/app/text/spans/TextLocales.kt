package app.text.spans

import android.text.style.LocaleSpan
import intl.AndroidLocale
import intl.ComposeLocaleList
import paint.ComposeTextPaint

/**
 * Utility for converting a [ComposeLocaleList] into platform locale objects for spans and Paint objects
 */
object TextLocales {

    /**
     * Construct a [LocaleSpan] from a [ComposeLocaleList].
     */
    fun toLocaleSpan(localeList: ComposeLocaleList): Any? {

        // Every entry's platformLocale must be an AndroidLocale, or this cast throws
        // ClassCastException.
        val platLocaleArray = localeList.map { (it.platformLocale as AndroidLocale).locale }
        val finalPlatformLocaleArray = platLocaleArray.toTypedArray()
        // The android.os.LocaleList constructor rejects duplicate locales with
        // IllegalArgumentException; an empty input gives an empty list.
        val platLocaleList =
            android.os.LocaleList(
                *finalPlatformLocaleArray
            )

        return LocaleSpan(
            platLocaleList
        )
    }

    /**
     * Set the textLocales variable to the given [ComposeLocaleList].
     */
    fun applyTextLocales(textPaint: ComposeTextPaint, localeList: ComposeLocaleList) {
        // Same conversion and cast rule as toLocaleSpan.
        val platLocaleArray = localeList.map { (it.platformLocale as AndroidLocale).locale }
        val finalPlatformLocaleArray = platLocaleArray.toTypedArray()
        textPaint.textLocales =
            android.os.LocaleList(
                *finalPlatformLocaleArray
            )
    }
}
