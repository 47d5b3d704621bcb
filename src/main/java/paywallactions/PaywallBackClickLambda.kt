package paywallactions

import com.mivotor.invoices.ui.paywall.PaywallFragment

/**
 * The toolbar's back button closes the paywall. Shared callback class: kind 1 is the paywall's variant, the only one the paywall uses.
 */
class PaywallBackClickLambda(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val fragment = owner as PaywallFragment
        fragment.viewModel.onCloseClicked()
    }
}
