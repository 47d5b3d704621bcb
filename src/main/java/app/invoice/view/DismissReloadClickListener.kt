/*
 * Dialog button handler that closes the dialog first, then starts reloadInvoice on the fragment's
 * view model through the model's launch.
 */
package app.invoice.view

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment
import com.mivotor.invoices.ui.main.invoice.reloadInvoice

internal class DismissReloadClickListener(private val fragment: InvoiceFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        fragment.viewModel.also { it.launch { it.reloadInvoice() } }
    }
}
