/*
 * Forwards the second argument's a field to handler.onDrag; the first is only cast.
 */
package app.ui.bindings2

class ItemSelectedLambda(
    private val handler: GestureObserver,
) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?) {
        p1 as m0.t_2
        handler.onDrag((p2 as a0.e_2).a)
    }
}
