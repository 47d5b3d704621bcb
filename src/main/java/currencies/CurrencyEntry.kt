package currencies

/**
 * A currency of the catalogue: its ISO code and the symbol shown for it.
 */
data class CurrencyEntry(val code: String, val symbol: String) {
    /** The currency's display name in the default locale (the code when the platform has none). */
    val name: String get() = runCatching { java.util.Currency.getInstance(code).displayName }.getOrDefault(code)

    companion object {
        /**
         * Every currency the platform knows, by code, with the symbol the default locale writes.
         */
        @JvmField
        val CURRENCIES: List<CurrencyEntry> = java.util.Currency.getAvailableCurrencies()
            .sortedBy { it.currencyCode }
            .map { CurrencyEntry(it.currencyCode, it.symbol) }
    }
}
