/*
 * Dialog button handler that dismisses the dialog, logs the deletion analytics event and launches
 * the invoice archive coroutine on the fragment's view model.
 */
package app.invoices.editcallbacks

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.invoice.edit.archiveInvoiceCoroutine
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment

class DeleteInvoiceClickListener(private val fragment : EditInvoiceFragment) : DialogInterface.OnClickListener {
  override fun onClick(di: DialogInterface, i: Int) {
    di.dismiss()
    fragment.viewModel.run {
      analytics.sendEvent("documentEdit_deleted", InvoiceDocumentEventS)
      launch { archiveInvoiceCoroutine(viewModel = this@run) }
    }
  }
}
