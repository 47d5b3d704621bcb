/*
 * Click handler that chooses by action code. Code 0 tracks an export click and posts
 * ExportClicked. Code 1 picks the square crop and closes the crop dialog. Code 2 sets the second
 * color unless the view is activated. Any other code advances the invoice tutorial and tracks its
 * dismissal.
 */
package app.ui.click

import android.view.View
import androidx.fragment.app.Fragment
import analytics.EmptyPropertiesBlock
import app.compose.dialog.NavControllerProvider
import app.fragment.results.CropType
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment
import app.invoice.view.PlaceInvoiceSenderAlt

class ManageAccountClickLambda(val host: Fragment, val action: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val viewModel = (host as ManageAccountFragment).viewModel
                viewModel.analytics.track("manageAccount_export_clicked", EmptyPropertiesBlock)
                viewModel.events().setValue(ManageAccountEvent.ExportClicked)
            }
            1 -> {
                val fragment = host as CropTypesBottomDialog
                fragment.viewModel.selectCropType(CropType.Square)
                NavControllerProvider.findNavController(fragment).popBackStack()
            }
            2 -> {
                // Key 2131100798 differs from the key used by ManageAccountActionLambda; when
                // colors lacks it, #007AFF is used.
                if (!view.isActivated) {
                    val settingsFragment = host as EditLegalEntityDraveDorFragment
                    settingsFragment.viewModel.setColor2(settingsFragment.colors.getOrDefault(2131100798, "#007AFF"))
                }
            }
            else -> {
                // Every code above 2, and any negative code, ends here, so the host must be an
                // InvoiceDetailsFragment or the cast throws.
                val fragment = host as InvoiceDetailsFragment
                fragment.viewModel.nextTutorialStep()
                fragment.analyticsCore.track("tutorial_paymentAction_dismissed", PlaceInvoiceSenderAlt)
            }
        }
    }
}
