package paywallactions

import android.view.View
import app.ext.openCustomTab
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.paywall.PaywallFragment

/**
 * The terms-of-use link opens the terms page. Shared callback class: kind 1 is the paywall's variant, the only one the paywall uses.
 */
class PaywallTermsClickLambda(private val owner: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = owner as PaywallFragment
        fragment.openCustomTab(fragment.getString(R.string.TermsAndConditionsLink))
    }
}
