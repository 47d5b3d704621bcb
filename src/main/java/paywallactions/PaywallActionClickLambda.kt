package paywallactions

import com.mivotor.invoices.ui.paywall.PaywallFragment

/**
 * The toolbar's action button restores earlier purchases. Shared callback class: kind 1 is the paywall's variant, the only one the paywall uses.
 */
class PaywallActionClickLambda(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val fragment = owner as PaywallFragment
        fragment.viewModel.restorePurchases()
    }
}
