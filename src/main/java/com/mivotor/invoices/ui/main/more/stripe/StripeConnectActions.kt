package com.mivotor.invoices.ui.main.more.stripe

import app.ext.setOnSafeClick
import databinding.FragmentStripeConnectBinding
import databinding.FragmentStripeConnectedBinding
import stripemain.StripeUiState

/** Buttons of the Stripe connect screen: close, connect (opens the onboarding) and learn more. */
class ConnectBackAction(private val fragment: StripeConnectFragment) : (FragmentStripeConnectBinding) -> Unit {
    override fun invoke(binding: FragmentStripeConnectBinding) {
        binding.btnClose.setOnSafeClick { fragment.onCloseClicked() }
        binding.btnConnect.setOnSafeClick { fragment.onConnectClicked() }
        binding.btnLearnMore.setOnSafeClick { fragment.onLearnMoreClicked() }
    }
}

/** The close button of the Stripe connected screen. */
class ConnectedBackAction(private val fragment: StripeConnectedFragment) : (FragmentStripeConnectedBinding) -> Unit {
    override fun invoke(binding: FragmentStripeConnectedBinding) {
        binding.btnClose.setOnSafeClick { fragment.onCloseClicked() }
    }
}

/** Shows whether the Stripe account is connected. */
class UpdateUiAction(private val state: StripeUiState) : (FragmentStripeConnectedBinding) -> Unit {
    override fun invoke(binding: FragmentStripeConnectedBinding) {
        if (state is StripeUiState.Loading) {
            binding.tvStatus.setText(if (state.isConnected) com.mivotor.invoices.R.string.records_stripe_connected else com.mivotor.invoices.R.string.records_stripe_not_connected)
        }
    }
}
