/*
 * Applies a ButtonState to the binding's go-next button when invoked as a function; any other
 * ViewState makes the cast throw.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings

import app.databinding.BusinessSettingsBinding

class ButtonEnabledUpdate(private val state: ViewState) : (BusinessSettingsBinding) -> Unit {

    override fun invoke(binding: BusinessSettingsBinding) {

        with(binding) {
            val enabled = (state as ViewState.ButtonState).enabled
            btnGoNext.isEnabled = enabled.not()
        }
    }
}
