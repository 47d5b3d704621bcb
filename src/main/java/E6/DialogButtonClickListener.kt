/*
 * Handles a dialog button for one of two fragments, chosen by type. Type 0 logs the logout click,
 * wraps the suspending logout in an Rx Single subscribed through RxViewModel with
 * PermissionsErrorHandler, and then dismisses. Any other type treats the fragment as the Stripe
 * manage screen.
 */
package E6

import android.content.DialogInterface
import app.viewmodel.RxViewModel
import kotlinx.coroutines.rx2.rxSingle
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.more.settings.account.permissions.AccountPermissionsFragment
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsErrorHandler
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeManageState

class DialogButtonClickListener(
    private val fragment: BindingBaseFragment<*>,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                (fragment as AccountPermissionsFragment).viewModel.run {
                    analyticsCore.sendEvent("accountPermissions_logout_clicked")
                    RxViewModel.subscribeObservable(
                        this, rxSingle { logoutUser.logout() }, action = PermissionsErrorHandler(this)
                    )
                }
                // The dialog closes without waiting for logout to finish, because the subscription
                // only starts it.
                dialog.dismiss()
            }
            else -> {
                (fragment as StripeIntegrationManageFragment).run {
                    dialog.dismiss()
                    // After the dialog is dismissed, the manage events are set back to the Idle
                    // instance.
                    viewModel.events.value = StripeManageState.Idle.instance
                }
            }
        }
    }
}
