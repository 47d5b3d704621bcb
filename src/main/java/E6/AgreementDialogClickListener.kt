/*
 * Handles a dialog button press. It logs the agreement-clicked event as switched on, asks the
 * permissions view model to update with agreement set to true, and then closes the dialog.
 */
package E6

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsFragment
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsUpdateLambda

class AgreementDialogClickListener(private val fragment: AccountPermissionsFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.run {
            analyticsCore.sendEvent("accountPermissions_agreement_clicked") {
                put(true, "switched_on")
            }
            launch(PermissionsUpdateLambda(this, null, true))
        }
        dialog.dismiss()
    }
}
