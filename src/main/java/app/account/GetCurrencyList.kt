package app.account

import currencies.CurrencyEntry

/**
 * Every currency a document may be written in, from the catalogue.
 */
class GetCurrencyList {
    operator fun invoke(): List<CurrencyEntry> = CurrencyEntry.CURRENCIES
}
