/*
 * Applies a ButtonState to the paywall layout by setting the subscribe button's enabled flag and
 * text and the continue label; a state of any other subtype makes the cast throw.
 */
package com.mivotor.invoices.ui.paywall

import app.databinding.PaywallBinding

internal class PaywallButtonBinder(
    private val state: PaywallUiState
) : (PaywallBinding) -> Unit {

    override fun invoke(binding: PaywallBinding) {
        (state as PaywallUiState.ButtonState).let { buttonState ->
            binding.btnSubscribe.isEnabled = buttonState.enabled
            binding.btnSubscribe.text = buttonState.btnText
            binding.continueLabel.text = buttonState.label
        }
    }
}
