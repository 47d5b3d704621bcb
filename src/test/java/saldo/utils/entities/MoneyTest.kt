/*
 * Checks Money arithmetic in cents: percentages rounded to the nearest cent, division, shares of a
 * zero base and the conversion to dollars. It also checks that Amount keeps its value in cents
 * when sent through JSON and through a Parcel.
 */
package saldo.utils.entities

import android.os.Parcel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MoneyTest {

    @Test
    fun percentagesRoundToTheNearestCent() {
        // 7 % of 1.00 and the 7 % contained in 1.07
        assertEquals(Money(7), Money(100).takePercentage(7.0))
        // The 7 % inside 107 is 107 x 7 / 107 = 7.
        assertEquals(Money(7), Money(107).takeIncludedPercentage(7.0))
        // 7.5 % of 19.99 is 1.49925, shown as 1.50
        assertEquals(Money(150), Money(1999).takePercentage(7.5))
        // 10 cents split three ways, and a share of a zero base
        assertEquals(Money(3), Money(10) / 3)
        // A zero base gives 0.0 instead of failing on the division.
        assertEquals(0.0, Money(5).percentageFrom(Money.ZERO), 0.0)
        assertEquals(25.0, Money(25).percentageFrom(Money(100)), 0.0)
        assertEquals(19.99, Money(1999).dollars, 0.0)
    }

    @Test
    fun amountTravelsAsCentsInJsonAndParcels() {
        val amount = Amount(Money(1234), Currency("EUR", "€"))
        val json = Json.encodeToString(Amount.serializer(), amount)
        // The value is written as the whole number of cents, 1234, not as 12.34.
        assertEquals("{\"value\":1234,\"currency\":{\"code\":\"EUR\",\"symbol\":\"€\"}}", json)
        assertEquals(amount, Json.decodeFromString(Amount.serializer(), json))

        val parcel = Parcel.obtain()
        parcel.writeParcelable(amount, 0)
        // The parcel is rewound before reading, so readParcelable starts at the written Amount.
        parcel.setDataPosition(0)
        assertEquals(amount, parcel.readParcelable<Amount>(Amount::class.java.classLoader))
    }
}
