package app.currency

import saldo.utils.entities.Currency
import java.util.Locale

/**
 * The currency of the device's locale (US dollars when the locale names no country), with the
 * symbol the locale writes for it.
 */
class GetSystemCurrency {
    operator fun invoke(): Currency {
        val locale = Locale.getDefault()
        val currency = runCatching { java.util.Currency.getInstance(locale) }.getOrNull()
            ?: java.util.Currency.getInstance("USD")
        return Currency(currency.currencyCode, currency.getSymbol(locale))
    }
}
