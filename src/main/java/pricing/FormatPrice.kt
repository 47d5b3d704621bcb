package pricing

import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import java.util.Locale
import javax.inject.Inject

/**
 * Writes an amount with its currency symbol: format 0 puts the symbol before the amount, any other
 * format after it. With no currency the default locale's symbol is used ("$" if it has none).
 */
class FormatPrice @Inject constructor() {
    operator fun invoke(money: Money, currency: Currency?, format: Int): String {
        val amount = String.format(Locale.getDefault(), "%.2f", money.cents / 100.0)
        val symbol = currency?.symbol
            ?: runCatching { java.util.Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("$")
        return if (format == 0) "$symbol$amount" else "$amount $symbol"
    }
}
