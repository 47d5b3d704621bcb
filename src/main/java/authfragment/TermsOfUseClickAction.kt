/*
 * On invoke, only logs the "signIn_pp_tou_clicked" analytics event with no properties.
 */
package authfragment

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.main.auth.AuthFragment

class TermsOfUseClickAction(private val fragment: AuthFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.analyticsCore.logEvent("signIn_pp_tou_clicked", EmptyPropertiesBlock)
    }
}
