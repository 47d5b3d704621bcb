package app.startup

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import org.joda.time.DateTime

/** The pattern of the device's default date format. */
private operator fun ContextHolder.invoke(): String =
    (DateFormat.getDateFormat(context) as? SimpleDateFormat)?.toPattern() ?: "dd.MM.yyyy"

@Deprecated("")
class LocalizedDateFormatter(
    private val getDefaultDateFormat: ContextHolder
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

    // The names the editors call these by
    fun formatMillis(dateInMillis: Long) = format(dateInMillis)
    fun formatDateTime(dateTime: DateTime) = format(dateTime)
}
