package com.mivotor.invoices.ui.paywall.monthly_soft_paywall

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.simple.invoice.maker.R

/** Leaves the paywall for the dashboard (the main screen), as the end of onboarding does. */
internal fun Fragment.navigateToDashboard() = findNavController().navigate(R.id.action_global_main_navigation)

/**
 * What the paywall drops when billing disconnects: nothing is kept for it beyond the purchase
 * listener, which the view model clears itself.
 */
object PaywallCleanup {
    fun perform() {}
}
