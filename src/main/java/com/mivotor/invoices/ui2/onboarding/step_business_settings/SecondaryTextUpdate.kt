/*
 * Applied to the binding as a function, this sets the currency button's secondary text from a
 * SecondaryTextState; any other state makes the cast throw.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings

import app.databinding.BusinessSettingsBinding

class SecondaryTextUpdate(private val state: ViewState) : (BusinessSettingsBinding) -> Unit {

    override fun invoke(binding: BusinessSettingsBinding) {
        with(binding) {
            val secondaryText = (state as ViewState.SecondaryTextState).secondaryText
            btnCurrency.setSecondaryText(secondaryText)
        }
    }
}
