/*
 * Single-argument click handler keyed by id that ignores its argument. Id 0 posts Cancel to a
 * DeleteAccountFragment. Id 1 opens the terms and conditions link from a PaywallFragment in a
 * custom tab. Other ids log a client-click event on an EditEstimateFragment and then set
 * CloseScreenEvent on its event channel.
 */
package D6

import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment
import com.mivotor.invoices.ui.paywall.PaywallFragment
import app.estimate.edit.EstimateDocumentEvent2 as ClientClickedProperties
import ui.util.ViewUtils

class PaywallTermsClickLambda(
    val fragment: BindingBaseFragment<*>,
    val id : Int,
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        // The id must match the fragment's actual class, because a mismatch throws
        // ClassCastException when the handler runs.
        when(id) {
            0 -> (fragment as DeleteAccountFragment).viewModel.events.postValue(DeleteAccountEvent.Cancel.INSTANCE)
            1 -> ViewUtils.openCustomTab((fragment as PaywallFragment), (fragment as PaywallFragment).getEnglishString(R.string.TermsAndConditionsLink))
            else -> {
               val vm = (fragment as EditEstimateFragment).viewModel
                vm.analyticsCore.logEvent("documentEdit_client_clicked", ClientClickedProperties)
                vm.eventChannel.setValue(EditEstimateEvent.CloseScreenEvent)
            }
        }
    }
}
