package app.format

/** The number and date formatter of this format; no format falls back to the default one. */
fun UiFormatter?.createFormatter(): BaseNumberFormatter = when (this) {
    null, UiFormatter.CANADA_FORMAT -> DefaultAmountFormatter()
    UiFormatter.US_FORMAT -> UsNumberFormatter()
    UiFormatter.EU_FORMAT -> EuropeanNumberFormatter()
    UiFormatter.UK_FORMAT -> GbNumberFormatter()
}
