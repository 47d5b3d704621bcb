/*
 * Lays out text through the state's textDelegate and writes the result back into the state.
 * measure reads the previous result and lays out again with it. Only when the new result differs
 * does it store that result, clear isLayoutResultStale and call onTextLayout. It then records a
 * single-line height and returns the size along with two rounded values from the result.
 */
package app.ui.bindings2

import kotlin.math.roundToInt

class TextMeasurePolicy(
    private val state: EditState,
    private val onTextLayout: (x0.x_2) -> Unit,
    private val density: L0.b_2,
    private val maxLines: Int,
) : p0.E_2 {

    override fun p0.m_2.maxIntrinsicWidth(
        measurables: List<p0.l_2>,
        i: Int
    ): Int {
        val delegate = state
        val textDelegate = delegate.textDelegate
        val layoutDirection = this.layoutDirection
        // layoutIntrinsics must run first; if paragraphIntrinsics is still null, the next line
        // throws IllegalStateException.
        textDelegate.layoutIntrinsics(layoutDirection)
        val paragraphIntrinsics = delegate.textDelegate.paragraphIntrinsics
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return TextRounding.ceilToInt(paragraphIntrinsics.b())
    }

    override fun p0.G_2.measure_3p2s80s(
        measurables: List<p0.D_2>,
        l: Long
    ): p0.F_2 {
        val delegate = state
        // Read the previous layout inside a read-only snapshot so the read is not observed
        val current = U.m_2.b.a()
        var previous: x0.x_2? = null
        // The snapshot is entered with i() and left with U.h_2.o(entered); c() sits in the outer
        // finally, so it runs even if reading the holder throws.
        val readOnly = U.m_2.g(current, null, false)
        try {
            val entered = readOnly.i()
            try {
                val holder = delegate.layoutResult
                if (holder != null) {
                    previous = holder.value
                }
            } finally {
                U.h_2.o(entered)
            }
        } finally {
            readOnly.c()
        }
        val textDelegate = delegate.textDelegate
        val layoutDirection = this.layoutDirection
        val layoutResult = textDelegate.layout(l, layoutDirection, previous)
        val size = layoutResult.c
        // Width sits in the high 32 bits and height in the low 32 bits, so 0x0000006400000032
        // gives width 100 and height 50.
        val (width, height, result) = Triple((size shr 32).toInt(), (size and 0xffffffffL).toInt(), layoutResult)
        // When layout returns the same result, layoutResultState is not rewritten and onTextLayout
        // is not called.
        if (previous != result) {
            delegate.layoutResultState.value = LayoutResultHolder(result)
            delegate.isLayoutResultStale = false
            onTextLayout(result)
        }
        // Only maxLines == 1 records a height, taken as result.d(0) rounded up; any other value
        // stores 0 after density.q0.
        val firstLineBottom = if (maxLines == 1) TextRounding.ceilToInt(result.d(0)) else 0
        val lineHeight = density.q0(firstLineBottom)
        delegate.singleLineHeight.value = L0.d_2(lineHeight)
        return j0(
            width,
            height,
            mapOf(
                p0.b_2.a_5 to result.d.roundToInt(),
                p0.b_2.b_4 to result.e.roundToInt()
            ),
            EmptyLayoutLambda.Instance
        )
    }
}
