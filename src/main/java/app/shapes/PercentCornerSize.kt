/*
 * Corner size given as a share of a value derived from the shape size; the constructor rejects
 * percents below 0 or above 100 with an IllegalArgumentException.
 */
package app.shapes

import D.b_2
import ui.geometry.h_2

class PercentCornerSize(val percent: Float) : b_2 {

    init {
        require(!(percent < 0f || percent > 100f)) { "The percent should be in the range of [0, 100]" }
    }

    override fun a(shapeSize: Long, density: L0.b_2): Float {
        // With percent 50 and h_2.d(shapeSize) returning 200, the result is 50 / 100f * 200 = 100.
        val valueToPercent = h_2.d(shapeSize)
        return percent / 100f * valueToPercent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        if (!percent.equals(other.percent)) return false
        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
