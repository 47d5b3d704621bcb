/*
 * When invoked, forwards to the paywall view model's close-click handling.
 */
package app.ui.paywall

import com.mivotor.invoices.ui.paywall.PaywallFragment

class PaywallRetryAction(
    val fragment: PaywallFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onCloseClicked()
    }
}
