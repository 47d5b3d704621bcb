/*
 * Turns a countdown value into the resend button's state. The button is always visible and
 * disabled, with a label built from resend_code_seconds_remaining and two numbers.
 */
package com.mivotor.invoices.ui.main.auth

import com.mivotor.invoices.R

class ResendCountdownHandler(
    private val viewModel: AuthViewModel
) : (Long?) -> Unit {

    override fun invoke(seconds: Long?) {
        viewModel.resendButtonState.postValue(
            if (seconds == 0L) {
                AuthUiState.ResendButtonState(
                    text = viewModel.ctx.getString(
                        R.string.resend_code_seconds_remaining,
                        1,
                        0
                    ),
                    visible = true,
                    enabled = false
                )
            } else {
                AuthUiState.ResendButtonState(
                    text = viewModel.ctx.getString(
                        R.string.resend_code_seconds_remaining,
                        0,
                        60 - seconds!!
                    ),
                    visible = true,
                    enabled = false
                )
            }
        )
    }
}
