/*
 * A shared no-op layout callback, exposed as one reusable instance.
 */
package app.ui.bindings2

class EmptyLayoutLambda : Function1<p0.V_2.a_2, Unit> {
    override operator fun invoke(layout: p0.V_2.a_2): Unit {
    }

    companion object {
        @JvmField val Instance: Function1<p0.V_2.a_2, Unit> = EmptyLayoutLambda()
    }
}
