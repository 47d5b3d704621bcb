package app.startup

import org.joda.time.DateTime

@Deprecated("")
class LocalizedDateFormatter(
    private val getDefaultDateFormat: DefaultDateFormatProvider
) {
    /**
     * Formats epoch milliseconds with the default date format provided.
     */
    fun format(dateInMillis: Long): String {
        return format(DateTime(dateInMillis))
    }

    fun format(dateTime: DateTime): String {
        return dateTime.toString(getDefaultDateFormat())
    }
}
