/*
 * Serves several owners through one Function1 whose behaviour is fixed by the kind number, casting
 * the owner and the argument in each branch. Kind 0 maps an SSO user to the request that
 * disconnects their Stripe account. It is the only branch with a meaningful result, and
 * RxFunctionAdapter relies on that. Kind 1 logs an event and sends a due-date edit event for the
 * current invoice. Other kinds finish item editing: an unchanged item cancels or is returned, and
 * a changed one goes through the item DAO to OnItemSavedHandler.
 */
package app.invoices.legalentity

import analytics.EmptyPropertiesBlock
import app.invoices.editcallbacks.InvoiceDocumentEventV
import app.viewmodel.RxViewModel
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment
import com.mivotor.invoices.ui.main.more.items.edit.OnItemSavedHandler
import com.mivotor.invoices.ui2.important_update.stripe_migration.LegalEntityStripeMigrationViewModel
import com.mivotor.invoices.data.entities.Item
import data.dao.ItemDao
import saldo.auth.sso.entities.SSOUser

class OwnerActionHandler(
    private val owner: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    // Kind 0 returns the disconnect request for the user; the other kinds return Unit.
    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                val user = v as SSOUser
                val vm = owner as LegalEntityStripeMigrationViewModel
                return vm.migrateStripeToLegalEntityApi.controller.get().disconnectStripe(user.customerId)
            }
            1 -> {
                val f = owner as EditInvoiceFragment
                f.viewModel.analytics.logEvent("documentEdit_general_clicked", InvoiceDocumentEventV)
                // With no invoice loaded, the analytics event is still logged but no edit event is
                // sent.
                val invoice = f.viewModel.invoice ?: return Unit
                f.viewModel.events.send(
                    InvoiceEditEvent.EditDueDateEvent(
                        invoice.number,
                        invoice.issueDate,
                        invoice.dueDate,
                        invoice.dueType,
                        invoice.currency,
                        invoice.id,
                    )
                )
            }
            else -> {
                val f = owner as EditItemFragment
                // The done event is logged only for new items, before any save or cancel decision.
                if (f.viewModel.isNewItem) {
                    f.viewModel.analyticsCore.logEvent("item_done_clicked", EmptyPropertiesBlock)
                }
                f.viewModel.item?.let { item ->
                    if (item == f.viewModel.savedStateHandle.get<Item>("ItemEditor.ITEM_EXTRA")) {
                        // A missing RETURN_ITEM flag counts as false, so the editor cancels
                        // instead of returning the item.
                        if (f.viewModel.savedStateHandle.get<Boolean>("ItemEditor.RETURN_ITEM") == true) {
                            f.viewModel.events.send(EditItemAction.EditItem(item))
                        } else {
                            f.viewModel.events.send(EditItemAction.Cancel.INSTANCE)
                        }
                    } else {
                        // If the observable emits null, the unsaved item is passed to
                        // OnItemSavedHandler instead, together with any error.
                        RxViewModel.subscribeObservable(
                            f.viewModel, (f.viewModel.saveItem.repository as ItemDao).observeItem(item),
                        ) { saved, e -> OnItemSavedHandler(f.viewModel, item)(saved ?: item, e) }
                    }
                }
            }
        }
        // Every branch but kind 0 ends here or returns Unit early.
        return Unit
    }
}
