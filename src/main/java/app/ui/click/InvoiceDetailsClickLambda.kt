/*
 * Callback that dispatches on the action code fixed at construction and casts host to the type
 * each code needs. Codes 0 and 3 post events on a view model. Code 1 returns host itself as a
 * list. Code 2 wires the four text views of a FourTextAltBinding to crop dialog handlers. Other
 * codes advance the invoice tutorial.
 */
package app.ui.click

import analytics.EmptyPropertiesBlock
import app.ext.setOnSafeClick
import app.invoice.view.PlaceInvoiceSenderSecond
import app.databinding.FourTextAltBinding
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.DraveDorEvent
import app.ui.lambdas.CropDialogClickLambda
import app.ui.lambdas.CropDialogSelectLambda

class InvoiceDetailsClickLambda(val host: Any, val action: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> {
                val viewModel = (host as ManageAccountFragment).viewModel

                viewModel.analytics.track("manageAccount_deleteAccount_clicked", EmptyPropertiesBlock)
                viewModel.events().setValue(ManageAccountEvent.DeleteAccountClicked)
            }
            // This is the only branch whose result is not Unit; the cast throws unless host is a
            // List.
            1 -> return host as List<*>
            2 -> {
                val binding = p1 as FourTextAltBinding
                val fragment = host as CropTypesBottomDialog
                // All four handlers are bound to the same dialog; ManageAccountClickLambda code 1
                // selects the square crop and ManageAccountActionLambda code 1 the circle crop,
                // each then popping the back stack.
                fragment.apply {
                    binding.fourthTextView.setOnSafeClick(CropDialogClickLambda(fragment, 0))
                    binding.firstTextView.setOnSafeClick { CropDialogSelectLambda(fragment, 0)(it) }
                    binding.secondTextView.setOnSafeClick(ManageAccountClickLambda(fragment, 1))
                    binding.thirdTextView.setOnSafeClick(ManageAccountActionLambda(fragment, 1))
                }
            }
            3 -> {
                val settingsFragment = host as EditLegalEntityDraveDorFragment
                val viewModel = settingsFragment.viewModel
                // When there is no stub preview invoice, nothing is posted.
                viewModel.stubInvoiceForPreview?.let {
                    viewModel.events.setValue(
                        DraveDorEvent.InvoiceUpdatedEvent(it)
                    )
                }
            }
            else -> {
                host as InvoiceDetailsFragment

                host.viewModel.nextTutorialStep()
                host.analyticsCore.track("tutorial_history_dismissed", PlaceInvoiceSenderSecond)
            }
        }
        return Unit
    }
}
