/*
 * Click handler for a row in the invoice editor's item list; SetupItemsListLambda installs it on
 * the adapter. It logs an item-click event, then sends EditItemEvent with the clicked item, its
 * position, and the invoice's id, currency and tax settings.
 */
package app.invoices.editcallbacks

import app.invoices.editcallbacks.SendDocumentEvent as ItemClickedProperties
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent

class ItemClickLambda(
    private val fragment: EditInvoiceFragment,
) : (DocumentItem, Int?) -> Unit {
    override fun invoke(item: DocumentItem, position: Int?) {
        fragment.viewModel.apply {
            analytics.sendEvent("documentEdit_item_clicked", ItemClickedProperties)
            // With no invoice loaded, only the analytics event goes out; position may be null and
            // is passed on unchanged.
            invoice?.let {
                events.send(InvoiceEditEvent.EditItemEvent(
                    it.id,
                    item,
                    position,
                    it.currency,
                    it.taxType,
                    it.taxIncluded,
                    it.tax,
                ))
            }
        }
    }
}
