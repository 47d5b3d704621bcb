/*
 * Keeps an amount as a whole number of cents, and its arithmetic and percentage helpers return new
 * Money values. Multiplication rounds with round(2) and then truncates with toLong, while division
 * rounds to the nearest cent with roundToLong. Equality also matches a bare Long holding the same
 * cents.
 */
package saldo.utils.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.util.round
import kotlin.math.roundToLong

/**
 * Store amounts in cents
 *
 */
@Parcelize
data class Money(
    val cents: Long = 0L,
) : Parcelable {
    operator fun plus(money: Money) = Money(cents + money.cents)
    operator fun minus(money: Money) = Money(cents - money.cents)
    /**
     * Multiplies raw cents, so 200 cents times 300 cents gives 60000 cents.
     */
    operator fun times(money: Money) = Money((cents.toDouble() * money.cents).round(2).toLong())
    operator fun times(factor: Double) = Money((cents * factor).round(2).toLong())
    operator fun times(factor: Long) = Money((cents.toDouble() * factor).round(2).toLong())
    /**
     * 5 cents divided by 2.0 gives 2.5, which roundToLong turns into 3.
     */
    operator fun div(factor: Double) = Money((cents.toDouble() / factor).roundToLong())
    operator fun div(factor: Int) = Money((cents.toDouble() / factor).roundToLong())
    operator fun div(factor: Long) = Money((cents.toDouble() / factor).roundToLong())
    operator fun div(money: Money) = Money((cents.toDouble() / money.cents.toDouble()).roundToLong())

    // A Long holding the same number of cents is treated as equal
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Long -> cents == other
            is Money -> this.cents == other.cents
            else -> super.equals(other)
        }
    }

    operator fun compareTo(other: Long): Int {
        return cents.compareTo(other)
    }

    operator fun compareTo(money: Money): Int {
        return cents.compareTo(money.cents)
    }

    val dollars: Double
        get() = (cents / 100.0).round(2)

    // Returns the given percentage of this amount,
    // e.g. if amount is 100 and percentage is 7, returns 7.
    fun takePercentage(percentage: Double): Money {
        // 1000 cents at 7.5 gives 7500, and div(Int) by 100 then gives 75 cents.
        return this * percentage / 100
    }

    fun percentageFrom(other: Money): Double {
        // A zero base returns 0.0, and 50 of 200 cents gives 25.0.
        return if(other.cents == 0L) 0.0 else (cents / other.cents.toDouble() * 100).round(2)
    }

    fun takeIncludedPercentage(percentage: Double): Money {
        // Splits out a percentage already inside a total: 10700 cents at 7 gives 10700 / 107 * 7 =
        // 700.
        return Money((cents.toDouble() / (100 + percentage) * percentage).roundToLong())
    }

    companion object {
        /**
         * Each access builds a new Money.
         */
        val ZERO: Money
            get() = Money()
    }
}
