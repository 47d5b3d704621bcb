/*
 * Applies a toggled state's enabled flag to the next button of the holder passed in.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count

import app.databinding.InvoiceCountViewHolder

class EnabledStateBinder(
    private val state: OnboardingStepInvoiceCountState,
) : (InvoiceCountViewHolder) -> Unit {

    // - == == == == == == == == == == == == == == == == = Overrides - == == == == == == == == == == -

    override fun invoke(holder: InvoiceCountViewHolder) {
        // Any other state subtype throws ClassCastException here.
        state as OnboardingStepInvoiceCountState.InvoiceCountToggled
        holder.btnGoNext.isEnabled = state.enabled
    }
}
