/*
 * Zero-argument action that dispatches on id to one of three fragment types. Id 0 runs
 * DeleteAccountModule.deleteAccountCheck on a DeleteAccountFragment's view model. Id 1 closes a
 * PaywallFragment. Any other id posts SignaturePreviewState.Failed(null) to a
 * SignaturePreviewFragment.
 */
package D6

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountModule
import com.mivotor.invoices.ui.paywall.PaywallFragment
import com.mivotor.invoices.ui2.preview_signature.SignaturePreviewFragment
import com.mivotor.invoices.ui2.preview_signature.SignaturePreviewState

class FragmentActionLambda(
    val fragment: BindingBaseFragment<*>,
    val id : Int
) : () -> Unit {
    override fun invoke() {
        // The id must match the fragment's real class, because a mismatch throws
        // ClassCastException when the action is invoked, not when it is built.
        when(id) {
            0 -> DeleteAccountModule.deleteAccountCheck((fragment as DeleteAccountFragment).viewModel)
            1 -> (fragment as PaywallFragment).viewModel.onCloseClicked()
            else -> (fragment as SignaturePreviewFragment).viewModel.events.postValue(SignaturePreviewState.Failed(null))
        }
    }
}
