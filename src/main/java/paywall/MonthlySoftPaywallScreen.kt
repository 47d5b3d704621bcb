package paywall

import android.view.View
import bf.PriceUiState
import com.mivotor.invoices.ui.paywall.monthly_soft_paywall.MonthlySoftPaywallFragment
import databinding.MonthlySoftPaywallBinding

/**
 * What the monthly soft paywall's view model tells its screen once: close to the dashboard, go on
 * to the trial paywall, or the purchase is done.
 */
sealed class Event {
    object Close : Event()
    object TrialPaywall : Event()
    object Subscribed : Event()

    companion object {
        /** Closing with the trial paywall to come. */
        val ShowTrial: Event = TrialPaywall

        /** Closing without the trial paywall: the screen closes. */
        val HideTrial: Event = Close
    }
}

/** The monthly soft paywall's states: its price line. */
typealias ViewState = PriceUiState

/** Wires the close and subscribe buttons; the price line waits for the price. */
class FragmentInitializer(private val fragment: MonthlySoftPaywallFragment) : (MonthlySoftPaywallBinding) -> Unit {
    override fun invoke(binding: MonthlySoftPaywallBinding) {
        binding.btnClose.setOnClickListener { fragment.onCloseRequested() }
        binding.btnSubscribe.setOnClickListener { fragment.viewModel.onSubscribeClick(fragment.requireActivity()) }
        binding.loadingView.visibility = View.VISIBLE
    }
}

/** Shows the price line once Play gave the price. */
class ViewStateUpdate(private val state: ViewState) : (MonthlySoftPaywallBinding) -> Unit {
    override fun invoke(binding: MonthlySoftPaywallBinding) {
        if (state is PriceUiState.Price) {
            binding.loadingView.visibility = View.GONE
            binding.tvMonthlyPrice.text = state.trialPrice
        }
    }
}
