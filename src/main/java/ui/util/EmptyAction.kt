/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package ui.util

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
