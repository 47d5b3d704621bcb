/*
 * Shows the online payments status on the edit form. visible toggles the status row and its
 * divider, and which providers are connected chooses the icon, the title and whether the manage
 * button appears.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel
import app.databinding.DetailFormBinding

class OnlineStatusBinder(private val state: OnlinePaymentsStatusViewModel.OnlinePaymentsStatus) : Function1<DetailFormBinding, Unit> {
    override fun invoke(binding: DetailFormBinding) {
        val onlinePaymentsState = state
        val visible = onlinePaymentsState.visible
        val payPal = onlinePaymentsState.hasPayPal
        val stripe = onlinePaymentsState.hasStripe
        // True when PayPal, Stripe or both are connected.
        val online = payPal || stripe
        binding.btnOnlineStatus.setVisibility(if (visible) android.view.View.VISIBLE else android.view.View.GONE)
        binding.dividerOnlinePayments.setVisibility(if (visible) android.view.View.VISIBLE else android.view.View.GONE)
        binding.secondIconView.setImageResource(when (online) {
            true -> 2131231361
            false -> 2131231362
        })
        // There are four title cases: both providers, Stripe only, PayPal only, or neither. Both
        // is checked first, so it wins over the single-provider texts.
        binding.titleView.setText(when (payPal && stripe) {
            true -> 2132018350
            false -> if (stripe) 2132018352 else run({if (payPal) 2132018351 else 2132018354 })
        })
        // The manage button is only offered while no online payment method is set up
        binding.btnManageOnlineStatus.setVisibility(if (online) android.view.View.GONE else android.view.View.VISIBLE)
    }
}
