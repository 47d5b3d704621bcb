package com.mivotor.invoices.ui2.onboarding.step_get_paid

import app.viewmodel.UiState
import com.mivotor.invoices.ui2.onboarding.step_get_paid.PaymentMethod2 as PaymentMethod

/**
 * View state for the Get Paid onboarding step.
 *
 * [options] is the full list of payment methods presented on screen.
 * [selectedOptions] is the subset the user has selected.
 */
sealed class GetPaidState : UiState() {
    /**
     * Holds both lists together, so a screen can mark each option by checking membership in
     * selectedOptions.
     */
    class Loaded(
        val options: List<PaymentMethod>,
        val selectedOptions: List<PaymentMethod>
    ) : GetPaidState()
}
