package app.lazy.snap

import app.compose.scroll.P_2

/** A reference to the scrollBy method. */
class ScrollByReference(private val receiver: P_2) : Function1<Float, Float> {
    /**
     * Lets P_2.scrollBy be passed where a (Float) -> Float is expected.
     */
    override fun invoke(value: Float): Float {
        return receiver.scrollBy(value)
    }
}
