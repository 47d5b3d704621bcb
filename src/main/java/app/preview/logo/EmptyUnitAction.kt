/*
 * A no-argument action that does nothing; NO_OP is one shared instance.
 */
package app.preview.logo

class EmptyUnitAction : () -> Unit {
    companion object {
        val NO_OP = EmptyUnitAction()
    }

    override fun invoke() {
        // Do nothing
    }
}
