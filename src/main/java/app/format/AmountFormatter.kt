package app.format

import java.math.RoundingMode

/**
 * Formats amounts (with a currency symbol) and percentages for documents and screens; the
 * implementations decide separators and where the symbol goes.
 */
interface AmountFormatter {
    fun formatWithSymbol(
        amount: Double?,
        symbol: String?,
        round: RoundingMode = RoundingMode.HALF_UP,
        minFractionDigits: Int = 2,
        maxFractionDigits: Int = 2
    ): String?

    fun formatPercent(
        percent: Double?,
        round: RoundingMode = RoundingMode.HALF_UP,
        minFractionDigits: Int = 0,
        maxFractionDigits: Int = 2
    ): String?

    companion object {
        /** Null when there is no amount. */
        @JvmStatic
        fun formatWithCurrency(formatter: AmountFormatter, amount: Double?, currencySymbol: String?): String? =
            amount?.let { formatter.formatWithSymbol(it, currencySymbol) }

        @JvmStatic
        fun formatRate(formatter: AmountFormatter, rate: Double): String? = formatter.formatPercent(rate)
    }
}
