package qd

import androidx.fragment.app.Fragment

/**
 * Screen tracking of the older onboarding screens. The payment options' view model sends the
 * screen's shown event itself ("onboarding_paymentOptions_shown"), so nothing is left to send here.
 */
object TrackingHelper {
    @Suppress("UNUSED_PARAMETER")
    fun track(fragment: Fragment) = Unit
}
