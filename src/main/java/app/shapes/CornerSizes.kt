/*
 * Supplies a shared zero corner size, whose a always returns 0, and a percent-based factory.
 */
package app.shapes

import D.b_2

object CornerSizes {

    val ZERO: b_2 = object : b_2 {
        override fun a(shapeSize: Long, density: L0.b_2): Float = 0.0f

        override fun toString(): String = "ZeroCornerSize"
    }

    fun percent(percent: Int) = PercentCornerSize(percent.toFloat())

}
