/*
 * Builds f_2 values from four corner sizes, passed in topStart, topEnd, bottomEnd, bottomStart
 * order, using either one shared size for every corner or a percent per corner.
 */
package app.shapes

import D.f_2

object RoundedCornerShapes {

    /**
     * Rounds every corner by 50 percent, with one PercentCornerSize instance shared by all four
     * slots.
     */
    val medium = allPercent(50)

    fun allPercent(percent: Int) = CornerSizes.percent(percent).let {
        f_2(
            it,
            it,
            it,
            it
        )
    }

    /**
     * Omitted corners default to 0 percent, and any argument outside 0..100 throws from
     * PercentCornerSize's range check.
     */
    fun cornersOrDefault(
        topStart: Int = 0,
        topEnd: Int = 0,
        bottomEnd: Int = 0,
        bottomStart: Int = 0
    ): f_2 =
        f_2(
            CornerSizes.percent(percent = topStart),
            CornerSizes.percent(percent = topEnd),
            CornerSizes.percent(percent = bottomEnd),
            CornerSizes.percent(percent = bottomStart)
        )

    fun allDp(size: Float) = DpCornerSize(size).let {
        f_2(
            it,
            it,
            it,
            it
        )
    }
}
