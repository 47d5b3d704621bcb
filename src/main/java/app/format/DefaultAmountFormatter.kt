/*
 * Supplies BaseNumberFormatter with the device locale's separators, currency-symbol placement and
 * date patterns, all read from java.text.
 */
package app.format

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The default format: separators, symbol position and date patterns of the device locale.
 */
class DefaultAmountFormatter : BaseNumberFormatter() {
    /**
     * These are getters rather than stored values, so each call reads Locale.getDefault() afresh.
     */
    private val symbols get() = DecimalFormatSymbols.getInstance(Locale.getDefault())
    private val currencyPattern get() = (NumberFormat.getCurrencyInstance(Locale.getDefault()) as DecimalFormat).toPattern()

    override fun getDecimalSeparator(): Char = symbols.decimalSeparator

    override fun getGroupingSeparator(): Char = symbols.groupingSeparator

    // The locale's currency pattern starts with the symbol sign when the symbol comes first.
    override fun getIsSymbolPrefixed(): Boolean = currencyPattern.trimStart().startsWith('\u00A4')

    /**
     * This is true when the currency sign ¤ touches a plain or non-breaking space on either side:
     * "#,##0.00 ¤" gives true and "¤#,##0.00" gives false.
     */
    override fun getIsSymbolSpaced(): Boolean = currencyPattern.contains("\u00A4 ") || currencyPattern.contains(" \u00A4") ||
        currencyPattern.contains("\u00A4\u00A0") || currencyPattern.contains("\u00A0\u00A4")

    override fun getShortDatePattern(): String = datePattern(DateFormat.SHORT)

    override fun getMediumDatePattern(): String = datePattern(DateFormat.MEDIUM)

    override fun getLongDatePattern(): String = datePattern(DateFormat.LONG)

    /**
     * The SimpleDateFormat cast is what exposes toPattern(); the SHORT, MEDIUM and LONG styles
     * back the three getters above.
     */
    private fun datePattern(style: Int): String =
        (DateFormat.getDateInstance(style, Locale.getDefault()) as SimpleDateFormat).toPattern()
}
