/*
 * A no-argument function that does nothing when invoked.
 */
package authfragment

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
