/*
 * Zero-argument action keyed by id. For id 0 on a DeleteAccountFragment, a true ready flag posts
 * Retry. Anything else launches performDeleteAccount in the view model's launch block. Other ids
 * close a PaywallFragment.
 */
package D6

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment
import com.mivotor.invoices.ui.paywall.PaywallFragment

class PaywallBackClickLambda(
    val fragment: BindingBaseFragment<*>,
    val id : Int
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val fragment = (fragment as DeleteAccountFragment).viewModel
                // Any ready value other than true, such as false after the switch is turned off,
                // takes the deletion branch.
                when (fragment.ready) {
                    true -> {
                        fragment.events.postValue(DeleteAccountEvent.Retry.INSTANCE)
                    }
                    else -> fragment.launch {
                        fragment.performDeleteAccount()
                    }
                }
            }
            else -> (fragment as PaywallFragment).viewModel.onCloseClicked()
        }
    }
}
