/*
 * Works out a value for maxLines lines of style and passes it to y.r0_2.i. It resolves the style
 * against the layout direction and resolves its font. It then measures one line and two lines of
 * sample text. Each of these steps keeps its result across calls and recomputes it only when its
 * keys change. The result is the first line's height plus (maxLines - 1) times the step between
 * the one-line and two-line heights.
 */
package app.ui.bindings2

class MaxLinesModifier(
    private val maxLines: Int,
    private val style: x0.A_2,
) : Function3<W.h_2, L.i_2, Any?, W.h_2> {

    override operator fun invoke(o1: W.h_2, o2: L.i_2, o3: Any?): W.h_2 {
        val modifier = o1
        val composer = o2
        val number = o3 as Number
        g5.a_2.a(number, modifier, "\$this\$composed", composer, -1027014173)
        L.G_2.a_5
        val maxLines = maxLines
        // Zero or a negative maxLines throws IllegalArgumentException before any value is read or
        // stored.
        require(maxLines > 0) { "maxLines must be greater than 0" }
        // Int.MAX_VALUE skips all measuring and returns W.h_2.a_2.c unchanged.
        val result = if (maxLines == Int.MAX_VALUE) {
            W.h_2.a_2.c
        } else {
            val density = composer.m(androidx.compose.ui.platform.X_2.e_4) as L0.b_2
            val resolver = composer.m(androidx.compose.ui.platform.X_2.h_4) as C0.g_2.a_2
            val layoutDirection = composer.m(androidx.compose.ui.platform.X_2.k_4) as L0.m_2
            composer.v(511388516)
            val flag1 = composer.I(style)
            val flag2 = composer.I(layoutDirection)
            var cachedStyle = composer.w()
            val empty = L.i_2.a_2.a
            // The stored value from w() is reused unless I() flags style or layoutDirection, or
            // nothing has been stored yet (the empty marker); a new value is saved with p().
            if (flag1 || flag2 || cachedStyle === empty) {
                cachedStyle = x0.B_2.a(style, layoutDirection)
                composer.p(cachedStyle)
            }
            composer.H()
            val resolvedStyle = cachedStyle as x0.A_2
            composer.v(511388516)
            val flag3 = composer.I(resolver)
            val flag4 = composer.I(resolvedStyle)
            var fontState = composer.w()
            if (flag3 || flag4 || fontState === empty) {
                val textStyle = resolvedStyle.a
                // Null style fields fall back to C0.q_2.o, 0 and 1 before the resolver is called.
                fontState = resolver.a(textStyle.f, textStyle.c ?: C0.q_2.o, textStyle.d?.a ?: 0, textStyle.e?.a ?: 1)
                composer.p(fontState)
            }
            composer.H()
            val keys = arrayOf<Any?>(density, resolver, style, layoutDirection, (fontState as L.f1_2).value)
            composer.v(-568225417)
            var changed = false
            // The loop uses or, not ||, so I() runs on all five keys even after one of them
            // reports a change.
            for (i in 0..4) {
                changed = changed or composer.I(keys[i])
            }
            var oneLineHeight = composer.w()
            if (changed || oneLineHeight === empty) {
                // One sample line is laid out with a limit of 1 line, and the height is truncated
                // to an Int before it is stored.
                oneLineHeight = TextSizing.measure(resolvedStyle, density, resolver, TextSizing.SAMPLE_TEXT, 1).toInt()
                composer.p(oneLineHeight)
            }
            composer.H()
            // Example: a one-line height of 20 and a two-line height of 36 give a step of 16, so
            // maxLines = 3 yields 2 * 16 + 20 = 52 before density.q0.
            val firstLineHeight = (oneLineHeight as Number).toInt()
            // The same five keys guard both measurements, so the one-line and two-line heights are
            // recomputed together.
            val keys2 = arrayOf<Any?>(density, resolver, style, layoutDirection, (fontState as L.f1_2).value)
            composer.v(-568225417)
            var changed2 = false
            for (i in 0..4) {
                changed2 = changed2 or composer.I(keys2[i])
            }
            var twoLinesHeight = composer.w()
            if (changed2 || twoLinesHeight === empty) {
                twoLinesHeight = TextSizing.measure(resolvedStyle, density, resolver, TextSizing.SAMPLE_TEXT + "\n" + TextSizing.SAMPLE_TEXT, 2).toInt()
                composer.p(twoLinesHeight)
            }
            composer.H()
            // Height of maxLines lines: the first line plus the per-line step for each further line
            y.r0_2.i(W.h_2.a_2.c, 0.0f, density.q0((maxLines - 1) * ((twoLinesHeight as Number).toInt() - firstLineHeight) + firstLineHeight), 1)
        }
        L.G_2.a_5
        composer.H()
        return result
    }
}
