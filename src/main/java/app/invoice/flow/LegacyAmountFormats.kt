/*
 * Reads the decimal and grouping separators of the default locale's number format and returns them
 * as an AmountFormat. It is marked deprecated and kept for the legacy price-edit input. The method
 * rebuilds a DecimalFormat from the locale's pattern and takes its symbols.
 */
package app.invoice.flow

import java.text.NumberFormat
import java.util.Locale
import saldo.utils.entities.AmountFormat

@Deprecated(
    message = "Legacy support PriceEditText"
)
object LegacyAmountFormats {
    fun localeAmountFormat(): AmountFormat {
        val locale = Locale.getDefault()
        val defaultNumberFormat = NumberFormat.getInstance(locale) as java.text.DecimalFormat

        val stylizedPattern: String = defaultNumberFormat.toPattern()
        // A DecimalFormat built from only a pattern uses the default locale's symbols, and those
        // are the symbols the result reads.
        val defaultDecimalFormat = java.text.DecimalFormat(stylizedPattern)
        defaultDecimalFormat.decimalFormatSymbols = defaultDecimalFormat.decimalFormatSymbols
        val formatSymbols = defaultDecimalFormat.decimalFormatSymbols
        return AmountFormat(
            decimal = formatSymbols.decimalSeparator,
            group = formatSymbols.groupingSeparator
        )
    }
}
