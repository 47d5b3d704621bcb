package currencies

/** The select-currency list's name for a catalogue currency. */
typealias ExtendedCurrency = CurrencyEntry

/** The catalogue holds no currency images, so the list rows load none. */
val CurrencyEntry.imageUrl: String? get() = null
