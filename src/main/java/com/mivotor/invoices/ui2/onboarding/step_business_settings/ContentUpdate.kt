/*
 * Applied to the binding as a function, this copies a ContentState onto the screen: the format
 * button's secondary text and the five sample text views.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings

import app.databinding.BusinessSettingsBinding

class ContentUpdate(private val state: ViewState) : (BusinessSettingsBinding) -> Unit {

    override fun invoke(binding: BusinessSettingsBinding) {

        with(binding) {
            // Any other ViewState subtype makes this cast throw ClassCastException, so this update
            // must only be built from content states.
            val contentState = state as ViewState.ContentState
            with(btnUIFormat) {
                setSecondaryText(contentState.text)
            }

            shortDateExample.text = contentState.shortDateSample
            mediumDateExample.text = contentState.mediumDateSample
            longDateExample.text = contentState.longDateSample
            currencyExample.text = contentState.currencySample
            numberExample.text = contentState.numberSample
        }
    }
}
