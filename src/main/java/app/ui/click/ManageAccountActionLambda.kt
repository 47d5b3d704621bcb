/*
 * Click handler that chooses by action code. Code 0 tracks a sign-out click and launches
 * DeleteAccountFlowLambda. Code 1 picks the circle crop and closes the crop dialog. Any other code
 * sets the second color from the fragment's color map.
 */
package app.ui.click

import android.view.View
import androidx.fragment.app.Fragment
import analytics.EmptyPropertiesBlock
import app.compose.dialog.NavControllerProvider
import app.fragment.results.CropType
import com.mivotor.invoices.ui.main.more.settings.account.DeleteAccountFlowLambda
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import com.mivotor.invoices.ui2.crop_image.CropTypesBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment

class ManageAccountActionLambda(val host: Fragment, val action: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                val viewModel = (host as ManageAccountFragment).viewModel
                viewModel.analytics.track("manageAccount_signOut_clicked", EmptyPropertiesBlock)

                viewModel.launch(
                    DeleteAccountFlowLambda(viewModel)
                )
            }
            1 -> {
                val fragment = host as CropTypesBottomDialog
                fragment.viewModel.selectCropType(CropType.Circle)
                // The crop type is stored on the dialog's view model first, then the dialog is
                // popped off the back stack.
                NavControllerProvider.findNavController(fragment).popBackStack()
            }
            else -> {
                // An activated view is left alone; otherwise the color stored under key 2131100799
                // is used, or #007AFF when the map lacks it.
                if (!view.isActivated) {
                    val settingsFragment = host as EditLegalEntityDraveDorFragment
                    settingsFragment.viewModel.setColor2(settingsFragment.colors.getOrDefault(2131100799, "#007AFF"))
                }
            }
        }
    }
}
