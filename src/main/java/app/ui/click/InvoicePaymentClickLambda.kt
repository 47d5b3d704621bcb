/*
 * View click handler that dispatches on the action code. Code 0 tracks the permissions click and
 * posts PermissionsClicked. Code 1 reloads the legal entity, passing onSyncError as the error
 * handler. Any other code starts adding a payment on the invoice details screen.
 */
package app.ui.click

import ids.IdGenerator
import android.view.View
import analytics.EmptyPropertiesBlock
import app.invoice.view.SendDocumentEvent as EntityMapper
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.LoadLegalEntityJob

class InvoicePaymentClickLambda(val host: BindingBaseFragment<*>, val action: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val viewModel = (host as ManageAccountFragment).viewModel
                viewModel.analytics.track("manageAccount_permissions_clicked", EmptyPropertiesBlock)
                viewModel.events().setValue(ManageAccountEvent.PermissionsClicked)
            }
            1 -> {
                val settingsFragment = host as EditLegalEntityDraveDorFragment
                // LoadLegalEntityJob is built and invoked inside the block passed to
                // launchWithErrorHandler, with the view model's onSyncError given as the second
                // argument.
                settingsFragment.viewModel.launchWithErrorHandler(
                    { LoadLegalEntityJob(settingsFragment.viewModel).run { invoke() } },
                    settingsFragment.viewModel::onSyncError,
                )
            }
            else -> {
                val viewModel = (host as InvoiceDetailsFragment).viewModel

                viewModel.analyticsCore
                    .track("documentDetails_addPayment_clicked", EntityMapper)
                // With no loaded invoice, no payment event is posted, but the tutorial check below
                // still runs; otherwise the new payment gets a fresh id and type OTHER, along with
                // the invoice's currency and balance due.
                viewModel.invoice?.let {
                    viewModel.events.setValue(
                        InvoiceEvent.PaymentSelected(
                            Payment(IdGenerator.generateId(), type = PaymentMethodType.OTHER),
                            it.currency,
                            it.balanceDue,
                        )
                    )
                }

                viewModel.apply {
                    // Advances only while the tutorial is on and at step 8; at step 7, or with the
                    // tutorial off, the click leaves it unchanged.
                    if (tutorial.isOn && tutorial.step == 8) {
                        nextTutorialStep()
                    }
                }
            }
        }
    }
}
