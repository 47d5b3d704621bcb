/*
 * Pins the output of the US and European formatters under an en-US configuration: grouping and
 * decimal marks, where the symbol goes, rounding, percent and null handling, and the three date
 * patterns.
 */
package app.format

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "en-rUS")
class NumberFormatterTest {

    @Test
    fun eachFormatPlacesSeparatorsAndSymbol() {
        assertEquals("$1,234.50", UsNumberFormatter().formatWithSymbol(1234.5, "$"))
        assertEquals("1.234,50 €", EuropeanNumberFormatter().formatWithSymbol(1234.5, "€"))
        // half-up to the cent
        assertEquals("$0.13", UsNumberFormatter().formatWithSymbol(0.125, "$"))
        assertEquals("7.5%", UsNumberFormatter().formatPercent(7.5))
        // A null amount or percent comes back as null rather than as a formatted zero.
        assertEquals(null, UsNumberFormatter().formatPercent(null))
        assertEquals(null, AmountFormatter.formatWithCurrency(UsNumberFormatter(), null, "$"))
    }

    @Test
    fun datesFollowTheChosenPattern() {
        val millis = DateTime(2024, 3, 5, 10, 0).millis
        // Even the US formatter puts the day first here: 5 March gives 05/03/24. The pattern named
        // DateTimePattern prints the date alone.
        assertEquals("05/03/24", UsNumberFormatter().formatDate(millis, DatePatterns.ShortDatePattern))
        assertEquals("05.03.2024", EuropeanNumberFormatter().formatDate(millis, DatePatterns.DateTimePattern))
        assertEquals("March 5, 2024", UsNumberFormatter().formatDate(millis, DatePatterns.DatePattern))
    }
}
