/*
 * Wires a ButtonSwitchBinding to a DeleteAccountFragment. The toggle feeds the view model's ready
 * flag, the button runs the id-0 delete-or-retry branch, and the image posts Cancel.
 */
package D6

import app.databinding.ButtonSwitchBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment

class DeleteAccountBindingLambda(
    val fragment: DeleteAccountFragment
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        (v as ButtonSwitchBinding).apply {
            toggle.setOnCheckedChangeListener(DeleteAccountCheckListener(fragment))

            button.setOnSafeClick(PaywallPrivacyClickLambda(fragment, 0))

            image.setOnSafeClick(PaywallTermsClickLambda(fragment, 0))
        }
    }
}
