/*
 * Dispatches on the constructor mode over an untyped target. Mode 0 wires the account screen's
 * buttons, mode 1 builds a stream after a failure, mode 2 selects template 0, mode 3 runs the
 * invoice send flow and any other mode resets the invoice list filters. The target and argument
 * are cast to whatever the chosen mode expects, so a mismatched pairing throws ClassCastException.
 * Only mode 1 returns something other than Unit.
 */
package app.ui.click

import accounting.sync.AccountingEntityRepository
import accounting.sync.RethrowingEntityMapper
import accounting.sync.RxMapAdapter
import android.view.View
import app.databinding.ManageAccountBinding
import app.di.AppUtils
import app.ext.setOnSafeClick
import app.invoice.view.SendDocumentEvent as SendEventParams
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent
import com.mivotor.invoices.ui.main.invoice.MissingEmailEditAction
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment

// Shared callback for several screens; mode selects which action runs on target.
class MultiActionLambda(val target: Any, val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        when (this.mode) {
            0 -> {
                // Each account button gets a handler of a different class built with mode 0 and
                // this fragment. Only the delete handler is wrapped in a lambda that forwards the
                // clicked view.
                val secondBinding = p as ManageAccountBinding
                val thisFragment = this.target as ManageAccountFragment
                val exportAction = ManageAccountClickLambda(thisFragment, 0)
                secondBinding.btnExport.setOnSafeClick(exportAction)
                val signOutAction = ManageAccountActionLambda(thisFragment, 0)
                secondBinding.btnSignOut.setOnSafeClick(signOutAction)
                val deleteAction = InvoiceDetailsClickLambda(thisFragment, 0)
                secondBinding.btnDeleteAccount.setOnSafeClick { deleteAction(it) }
                val permissionsAction = InvoicePaymentClickLambda(thisFragment, 0)
                secondBinding.btnPermissions.setOnSafeClick(permissionsAction)
                val closeAction = FragmentDeleteClickLambda(thisFragment, 0)
                secondBinding.btnTopBarClose.setOnSafeClick(closeAction)
                return Unit
            }
            1 -> {
                val th = p as Throwable
                val accountingEntityRepository = this.target as AccountingEntityRepository
                // Reads the accountings stored under the current app source and maps them through
                // a mapper holding the caught throwable and the repository. The mapped stream is
                // this mode's return value.
                val dbAppSourceFlow = accountingEntityRepository.accountingsDao.getAccountingsByTmpSource(accountingEntityRepository.getAppSource())
                val rethrowingEntityMapper = RethrowingEntityMapper(th, accountingEntityRepository)
                return dbAppSourceFlow.map(RxMapAdapter(rethrowingEntityMapper))
            }
            2 -> {
                val view = p as View
                if (!view.isActivated) {
                    (this.target as EditLegalEntityDraveDorFragment).viewModel.setTemplateNumber(0)
                    return Unit
                }
                return Unit
            }
            3 -> {
                val detailsViewModel = (this.target as InvoiceDetailsFragment).viewModel
                detailsViewModel.analyticsCore.track("documentDetails_send_clicked", SendEventParams)
                var currentInvoice = detailsViewModel.invoice
                // With no invoice loaded the click is only tracked, but the tutorial check below
                // still runs.
                if (currentInvoice != null) {
                    // A client without a valid e-mail gets an edit prompt instead of the send preview
                    if (currentInvoice.documentClient?.let { it ->
                            AppUtils.isValidEmail(it.email)
                        } == false) {
                        // A null client skips this prompt, because the let yields null and null ==
                        // false is false. Only a client whose e-mail fails isValidEmail gets the
                        // message with an edit action.
                        detailsViewModel.showActionMessage(detailsViewModel.ctx.getString(R.string.text_error_client_no_email),
                            detailsViewModel.ctx.getString(R.string.text_edit),
                            MissingEmailEditAction(detailsViewModel, currentInvoice))
                        // Clearing the local variable is what stops the preview below; the view
                        // model's invoice is not changed.
                        currentInvoice = null
                    }
                    if (currentInvoice != null) {
                        val invoiceWithDetails = detailsViewModel.validateItems(currentInvoice)
                        // When validateItems returns null no preview event is posted.
                        if (invoiceWithDetails != null) {
                            detailsViewModel.events.setValue(
                                InvoiceEvent.ShowMessagePreview(
                                    detailsViewModel.buildMessagePreview(invoiceWithDetails, "")
                                )
                            )
                        }
                    }
                }
                // The tutorial advances from step 7 whatever the send outcome, even when no
                // invoice or an invalid e-mail stopped the preview.
                if (detailsViewModel.tutorial.isOn && detailsViewModel.tutorial.step == 7) {
                    detailsViewModel.nextTutorialStep()
                }
                return Unit
            }
            else -> {
                (this.target as InvoicesFragment).resetFilters(p as View)
                return Unit
            }
        }
    }
}
