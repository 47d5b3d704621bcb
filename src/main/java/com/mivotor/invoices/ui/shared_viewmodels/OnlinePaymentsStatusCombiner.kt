/*
 * Combines the Stripe and PayPal lookup results into one OnlinePaymentsStatus and serves as the
 * zip function in OnlinePaymentsStatusViewModel.
 */
package com.mivotor.invoices.ui.shared_viewmodels

import com.mivotor.invoices.data.entities.PayPalAccount
import com.mivotor.invoices.data.entities.StripeAccount
import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel.OnlinePaymentsStatus
import saldo.auth.sso.entities.error.SaldoApiNotFoundException

class OnlinePaymentsStatusCombiner : Function2<Result<StripeAccount>, Result<PayPalAccount>, OnlinePaymentsStatus> {

    override fun invoke(
        stripe: Result<StripeAccount>,
        payPal: Result<PayPalAccount>
    ): OnlinePaymentsStatus {

        val stripeException = stripe.exceptionOrNull()
        val payPalException = payPal.exceptionOrNull()

        // The status is visible when either lookup succeeded or failed with
        // SaldoApiNotFoundException. For example, Stripe failing with any other error while PayPal
        // is not found still gives true, and it is false only when both fail some other way.
        val visible =
                (stripe.isSuccess || stripeException is SaldoApiNotFoundException)
                        ||
                (payPal.isSuccess || payPalException is SaldoApiNotFoundException)

        val stripeAccount = stripe.getOrNull()
        // A failed lookup yields null and therefore false. An account counts only when onboarding
        // is completed and both payments and payment links are enabled.
        val hasStripe = stripeAccount?.let {
            it.onboardingCompleted &&
                    it.paymentsEnabled &&
                    it.paymentLinkEnabled
        } ?: false

        val payPalAccount = payPal.getOrNull()
        val hasPayPal = payPalAccount?.let {
            it.onboardingCompleted &&
                    it.paymentsEnabled &&
                    it.paymentLinkEnabled
        } ?: false

        return OnlinePaymentsStatus(
            visible = visible,
            hasStripe = hasStripe,
            hasPayPal = hasPayPal
        )
    }

    companion object {
        /**
         * A shared instance with no state, typed as a plain two-argument function because the view
         * model passes it to zipWith.
         */
        val instance: (Result<StripeAccount>, Result<PayPalAccount>) -> OnlinePaymentsStatus =
            OnlinePaymentsStatusCombiner()
    }
}
