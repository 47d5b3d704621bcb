package com.mivotor.invoices.ui.paywall.monthly_trial_soft_paywall

import analytics.EventProperties
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import databinding.FragmentMonthlyTrialSoftPaywallBinding
import paywall.PaywallText

/** The screen shows each text of its view model as it comes: the price line. */
typealias ViewState = PaywallText

/** Runs an action on the screen's views (withBinding). */
internal fun <T : androidx.viewbinding.ViewBinding> BindingBaseFragment<T>.sendAction(action: T.() -> Unit) = withBinding(action)

/** Closes the paywall: back to the screen it was opened from. */
internal fun closeScreen(fragment: Fragment) = fragment.findNavController().navigateUp()

/** Wires the close and subscribe buttons; the price line waits for the price. */
class ScreenConfig(private val fragment: MonthlyTrialSoftPaywallFragment) : (FragmentMonthlyTrialSoftPaywallBinding) -> Unit {
    override fun invoke(binding: FragmentMonthlyTrialSoftPaywallBinding) {
        binding.btnClose.setOnClickListener { fragment.onCloseClicked() }
        binding.btnSubscribe.setOnClickListener { fragment.viewModel.onSubscribeClick(fragment.requireActivity()) }
        binding.loadingView.visibility = View.VISIBLE
    }
}

/** Shows the price line once Play gave the price. */
class ViewStateAction(private val state: ViewState) : (FragmentMonthlyTrialSoftPaywallBinding) -> Unit {
    override fun invoke(binding: FragmentMonthlyTrialSoftPaywallBinding) {
        binding.loadingView.visibility = View.GONE
        binding.tvMonthlyPrice.text = state.text
    }
}

/** The close event's properties: the sku and the place the paywall was opened from. */
class ClosePaywallAction(private val viewModel: MonthlyTrialSoftPaywallViewModel) : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties.put(viewModel.currentSku, "sku")
        properties.put(viewModel.place, "place")
    }
}

/**
 * What the paywall drops when billing disconnects: nothing is kept for it beyond the purchase
 * listener, which the view model clears itself.
 */
object PaywallCleaner {
    fun clear() {}
}
