/*
 * Formats amounts and percentages with the default locale's own currency and number patterns and
 * separators, so callers set only rounding, fraction digits and the currency symbol. A new
 * DecimalFormat is built on each call, so a changed default locale applies to the next call. The
 * date formats instead fix the locale when first used. roundUp gives locale-free text with a dot.
 */
package app.format


import java.math.RoundingMode
import java.text.DateFormat
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class SystemLocaleFormatter : AmountFormatter {
    /**
     * Lazy, so the locale is read on first access and then kept; DEFAULT is the same style as
     * MEDIUM.
     */
    private val shortDateFormat: DateFormat by lazy {
        DateFormat.getDateInstance(
            DateFormat.SHORT,
            Locale.getDefault()
        )
    }

    private val mediumDateFormat: DateFormat by lazy {
        DateFormat.getDateInstance(
            DateFormat.DEFAULT,
            Locale.getDefault()
        )
    }

    private val longDateFormat: DateFormat by lazy {
        DateFormat.getDateInstance(
            DateFormat.LONG,
            Locale.getDefault()
        )
    }

    override fun formatWithSymbol(
        amount: Double?,
        symbol: String?,
        round: RoundingMode,
        minFractionDigits: Int,
        maxFractionDigits: Int
    ): String {
        val format = (NumberFormat.getCurrencyInstance(Locale.getDefault()) as DecimalFormat).toPattern()
        // A null symbol becomes empty text, so the pattern's currency sign prints nothing; the
        // caller's fraction digits replace the currency's own.
        val currencySymbol = symbol ?: ""
        val decimalFormat = DecimalFormat(format).apply {
            roundingMode = round
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxFractionDigits
            decimalFormatSymbols = decimalFormatSymbols.apply {
                this.currencySymbol = currencySymbol
            }
        }

        return amount?.let { decimalFormat.format(it) } ?: ""
    }

    /**
     * Appends "%" to the locale-formatted number; a null percent returns null.
     */
    override fun formatPercent(
        percent: Double?,
        round: RoundingMode,
        minFractionDigits: Int,
        maxFractionDigits: Int
    ) = percent?.let { formatNumber(it, round, minFractionDigits, maxFractionDigits) + "%" }

    fun formatNumber(
        number: Double?,
        round: RoundingMode,
        minFractionDigits: Int,
        maxFractionDigits: Int
    ): String {
        // Keeps the default locale's own separators, unlike the base formatter, which replaces
        // them.
        val pattern = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat).toPattern()
        val decimalFormat = DecimalFormat(pattern).apply {
            roundingMode = round
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxFractionDigits
            decimalFormatSymbols = decimalFormatSymbols
        }

        return decimalFormat.format(number)
    }

    /** The number rounded to the given digits, with a dot and no grouping, e.g. 12.345 gives "12.35". */
    fun roundUp(number: Double, round: RoundingMode, minFractionDigits: Int, maxFractionDigits: Int): String =
        DecimalFormat("0", DecimalFormatSymbols(Locale.US)).apply {
            // Locale.US symbols keep a dot whatever the default locale is, and BigDecimal.valueOf
            // uses the double's shortest decimal text, so 2.675 with HALF_UP and two digits gives
            // "2.68".
            roundingMode = round
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxFractionDigits
        }.format(BigDecimal.valueOf(number))
}
