package app.format

/**
 * The number and date format a business chose for its documents. Stored by name; the DAOs map
 * the ordinal in this declaration order.
 */
enum class UiFormatter {
    US_FORMAT,
    CANADA_FORMAT,
    UK_FORMAT,
    EU_FORMAT
}
