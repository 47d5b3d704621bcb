/*
 * Zero-argument click action selected by id. Id 0 posts Cancel to a DeleteAccountFragment. Id 1
 * resets a PaywallFragment to Idle and restores purchases. Other ids open a store page with
 * ACTION_VIEW, and ActivityNotFoundCallback runs instead when nothing can handle the intent.
 */
package D6

import actions.ActivityNotFoundCallback
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountEvent
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment
import com.mivotor.invoices.ui.paywall.PaywallFragment
import com.mivotor.invoices.ui.paywall.PaywallPurchaseFlagHandler
import com.mivotor.invoices.ui.paywall.PaywallUiState

class PaywallActionClickLambda(
    val fragment: Fragment,
    val id : Int
) : () -> Unit {
    override fun invoke() {
        when(id) {
            0 -> (fragment as DeleteAccountFragment).viewModel.events.postValue(DeleteAccountEvent.Cancel.INSTANCE)
            1 -> {
                val fragment = (fragment as PaywallFragment).viewModel
                // Idle is set before restorePurchases is called, which receives a
                // PaywallPurchaseFlagHandler wrapping the same view model.
                fragment.progressState.value = PaywallUiState.Idle()
                fragment.restorePurchases(PaywallPurchaseFlagHandler(fragment))
            }
            else -> {
                // Opens the app's store page.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.invoices")).apply {
                    // NO_HISTORY keeps the opened page off the back stack, and NEW_DOCUMENT
                    // combined with MULTIPLE_TASK opens it in a separate task each time.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                }

                // activity is null when the fragment is not attached, and then no PackageManager
                // is available, so the not-found callback runs.
                val context = fragment.activity
                val packageManager = context?.packageManager

                if (packageManager == null) {
                    ActivityNotFoundCallback.invoke()
                } else if (intent.resolveActivity(packageManager) != null) {
                    fragment.startActivity(intent)
                } else {
                    ActivityNotFoundCallback.invoke()
                }
            }
        }
    }
}
