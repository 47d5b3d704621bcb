/*
 * Zero-argument callback that asks the edit view model to refresh, then returns Unit.
 */
package app.invoices.editcallbacks

import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel

class RefreshInvoiceAction(private val viewModel : EditInvoiceViewModel) : Function0<kotlin.Unit> {
  override operator fun  invoke(): Unit {
    viewModel.refresh()
    return Unit
  }
}
