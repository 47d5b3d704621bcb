/*
 * A no-argument action that does nothing, shared through its EMPTY instance.
 */
package app.ui.support

class EmptyAction : Function0<Unit> {

    companion object {
        val EMPTY = EmptyAction()
    }

    override fun invoke() {}


}
