/*
 * Does nothing, and the private constructor makes EMPTY its only instance.
 */
package ui.listeners

class NoOpFunction0 private constructor() : Function0<Unit> {
    companion object {
        @JvmField
        val EMPTY = NoOpFunction0()
    }

    override fun invoke() {}
}
