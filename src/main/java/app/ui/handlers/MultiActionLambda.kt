/*
 * Bundles five callbacks from different screens into one function object, picked by caseId. Case 0
 * adds a saved "place" value to analytics properties, case 1 handles leaving the item editor, case
 * 2 closes the invoice preview, case 3 submits the legal entity form, and any other case logs a
 * delete click and asks for confirmation. Each branch casts host to its own screen type.
 */
package app.ui.handlers

import analytics.EventProperties
import app.invoices.editcallbacks.SendDocumentEvent as DeleteClickedProperties
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.ui.base.BaseFragment.Companion.finishIfLastDestination
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.item.ItemEditorEvent
import com.mivotor.invoices.ui.base.editor.item.ItemEditorState
import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui.signature.SignatureViewModel
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect
import kotlin.jvm.internal.Lambda

class MultiActionLambda(
    val host: Any,
    val caseId: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(state: Any?) {
        when (caseId) {
            0 -> {
                val properties = state as EventProperties
                // The value comes from the view model's saved state and may be null when nothing
                // was stored under "place".
                properties.put((host as SignatureViewModel).savedStateHandle.get<String>("place"), "place")
            }
            1 -> {
                val model = (host as EditDocumentItemFragment).viewModel
                if (!model.isNewItem()) {
                    // An existing item: close when unchanged, otherwise ask about the changes.
                    val original = model.savedStateHandle.get<DocumentItem>("Editor.DOC_ITEM_EXTRA")
                    // Equality follows DocumentItem's equals; a null original counts as unchanged
                    // only when the current item is also null.
                    if (original == model.getDocumentItem()) {
                        model.eventChannel.setValue(ItemEditorEvent.SaveItemEvent)
                    } else {
                        model.eventChannel.setValue(ItemEditorEvent.CancelEditEvent)
                    }
                } else {
                    val item = model.getDocumentItem()
                    if (item != null) {
                        // A new item with an empty name goes to bindValidation instead of being
                        // saved; a name of only spaces has length above zero and is saved.
                        if (item.itemName.length == 0) {
                            model.bindValidation(item)
                        } else {
                            model.saveItem()
                        }
                    }
                }
            }
            // finishIfLastDestination is called on the preview fragment itself.
            2 -> {
                (host as PreviewInvoiceFragment).finishIfLastDestination()
            }
            3 -> {
                (host as CreateLegalEntityFragment).viewModel.eventChannel.setValue(ScreenEffect.Submit)
            }
            else -> {
                // Any caseId outside 0 to 3 reaches this branch; the delete click is logged first,
                // then ConfirmDelete is sent rather than deleting at once.
                val model = (host as EditInvoiceFragment).viewModel
                // DeleteClickedProperties is an import alias of SendDocumentEvent.
                model.analytics.sendEvent("documentEdit_delete_clicked", DeleteClickedProperties)
                model.events.send(InvoiceEditEvent.ConfirmDelete)
            }
        }
    }
}
