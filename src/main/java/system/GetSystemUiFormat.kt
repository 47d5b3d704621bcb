package system

import app.format.UiFormatter
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The number and date format of the device's locale: the US, Canadian and UK formats by country,
 * else the European one where the locale writes a decimal comma, else the US one.
 */
class GetSystemUiFormat {
    operator fun invoke(): UiFormatter {
        val locale = Locale.getDefault()
        return when (locale.country) {
            "US" -> UiFormatter.US_FORMAT
            "CA" -> UiFormatter.CANADA_FORMAT
            "GB" -> UiFormatter.UK_FORMAT
            else -> if (DecimalFormatSymbols.getInstance(locale).decimalSeparator == ',') UiFormatter.EU_FORMAT else UiFormatter.US_FORMAT
        }
    }
}
