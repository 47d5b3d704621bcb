/*
 * Formats amounts, percentages and dates in a fixed regional style. The default locale's number
 * pattern supplies the grouping and digit layout, while subclasses supply the separators, symbol
 * placement and three date patterns. formatWithSymbol and formatPercent both build on
 * formatNumber, and formatDate picks one of the subclass date patterns.
 */
package app.format


import org.joda.time.DateTime
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

abstract class BaseNumberFormatter : AmountFormatter {
    abstract fun getShortDatePattern(): String
    abstract fun getMediumDatePattern(): String
    abstract fun getLongDatePattern(): String

    fun formatNumber(
        number: Double?, round: RoundingMode, minFractionDigits: Int, maxFractionDigits: Int
    ): String {
        // Grouping size and layout come from the default locale, for example a pattern such as
        // #,##0.###, and only the separators are replaced below.
        val pattern = (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat).toPattern()
        val decimalChar = getDecimalSeparator()
        val groupingChar = getGroupingSeparator()

        val decimalFormat = DecimalFormat(pattern).apply {
            roundingMode = round
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxFractionDigits
            // decimalFormatSymbols returns a copy, so the edited copy must be assigned back for
            // the separators to apply; with European separators, 1234.5 at two fraction digits
            // becomes "1.234,50".
            decimalFormatSymbols = decimalFormatSymbols.apply {
                decimalSeparator = decimalChar
                groupingSeparator = groupingChar
            }
        }

        // A null number yields an empty string, since DecimalFormat.format expects a
        // number.
        return if (number == null) "" else decimalFormat.format(number)
    }

    override fun formatWithSymbol(
        amount: Double?,
        symbol: String?,
        round: RoundingMode,
        minFractionDigits: Int,
        maxFractionDigits: Int
    ): String {
        val formatted = formatNumber(amount, round, minFractionDigits, maxFractionDigits)
        
        return buildString {
            // A null amount formats as empty text, so only the symbol and any space remain; US
            // settings give "$1,234.50" and European settings give "1.234,50 €".
            if (symbol != null && getIsSymbolPrefixed()) {
                append(symbol)
                if (getIsSymbolSpaced()) {
                    append(" ")
                }
            }
            append(formatted)

            if (symbol != null && !getIsSymbolPrefixed()) {
                if (getIsSymbolSpaced()) {
                    append(" ")
                }
                append(symbol)
            }
        }
    }

    /**
     * Unlike formatNumber, a null percent returns null rather than empty text.
     */
    override fun formatPercent(
        percent: Double?,
        round: RoundingMode,
        minFractionDigits: Int,
        maxFractionDigits: Int
    ) = percent?.let { formatNumber(it, round, minFractionDigits, maxFractionDigits) + "%" }

    /**
     * Joda's DateTime uses the default time zone; DateTimePattern maps to the medium pattern and
     * DatePattern to the long one.
     */
    fun formatDate(millis: Long, form: DatePatterns) = DateTime(millis).toString(form.let {
        when (form) {
            DatePatterns.ShortDatePattern -> getShortDatePattern()
            DatePatterns.DateTimePattern -> getMediumDatePattern()
            DatePatterns.DatePattern -> getLongDatePattern()
        }
    })

    abstract fun getDecimalSeparator(): Char
    abstract fun getGroupingSeparator(): Char
    abstract fun getIsSymbolPrefixed(): Boolean
    abstract fun getIsSymbolSpaced(): Boolean
}
