/*
 * The Snackbar undo action: it puts the swiped-away item back through the view model's
 * restoreItem, at the position it was removed from.
 */
package app.invoices.editcallbacks

import android.view.View
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment

class UndoDeleteItemListener(
    private val fragment: EditInvoiceFragment,
    private val item: DocumentItem,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.restoreItem(item, position)
    }
}
