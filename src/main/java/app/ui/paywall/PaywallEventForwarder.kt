/*
 * When invoked, posts a RetryEvent to the paywall fragment's view model events.
 */
package app.ui.paywall

import com.mivotor.invoices.ui.paywall.PaywallEvent
import com.mivotor.invoices.ui.paywall.PaywallFragment

class PaywallEventForwarder(
    val fragment: PaywallFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.events.postValue(PaywallEvent.RetryEvent)
    }

}
