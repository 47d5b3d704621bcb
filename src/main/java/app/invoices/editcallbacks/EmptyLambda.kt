/*
 * A shared no-op callback for any parameter that expects () -> Unit.
 */
package app.invoices.editcallbacks

object EmptyLambda : () -> Unit {
    override fun invoke() = Unit
}
