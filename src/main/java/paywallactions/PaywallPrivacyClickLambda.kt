package paywallactions

import app.ext.openCustomTab
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.paywall.PaywallFragment

/**
 * Shared callback class; kind picks the screen. Kind 1, the paywall's privacy-policy link, opens
 * the policy page. Other screens' variants (the onboarding main step passes kind 3 with its
 * binding) are not written here.
 */
class PaywallPrivacyClickLambda(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            1 -> {
                val fragment = owner as PaywallFragment
                fragment.openCustomTab(fragment.getString(R.string.PrivacyPolicyLink))
            }
            else -> Unit
        }
    }
}
