package authfragment

import com.mivotor.invoices.ui.main.auth.AuthFragment

/**
 * Only logs the analytics event; link navigation happens elsewhere.
 */
class TermsOfUseClickAction(private val fragment: AuthFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.analytics.logEvent("signIn_pp_tou_clicked", AnalyticsEventParams)
    }
}
