/*
 * Maps one ReportUiEvent onto a PaymentMonthBinding. Text events fill their matching TextView,
 * dialog and progress events toggle views, and SetLoading shows or hides the loading view.
 * Failure, prompt and warning text is styled per character, so every non-digit gets its own
 * NonDigitSpan. Events with no branch here leave the binding untouched.
 */
package com.mivotor.invoices.ui.main.report

import android.text.SpannableString
import android.view.View
import app.databinding.PaymentMonthBinding
import spans.NonDigitSpan

class ReportContentBinder(val state: ReportUiEvent) : (PaymentMonthBinding) -> Unit {

    override fun invoke(ui: PaymentMonthBinding) {
        when (state) {
            is ReportUiEvent.ShowFailure -> {
                // One span goes on each non-digit character: for "Due 12" spans cover indexes 0 to
                // 3, while the digits at 4 and 5 stay plain.
                val string = SpannableString(state.text)
                for ((count, c) in state.text.withIndex()) {
                    val fn = 0
                    if (!c.isDigit()) {
                        string.setSpan(NonDigitSpan(), count, count + 1, fn)
                    }
                }
                ui.tvFailure.text = string
            }

            is ReportUiEvent.ShowProgress -> {
                // GONE means vTrend takes no layout space when showProgress is false, but the
                // progress text and image are still updated either way.
                ui.vTrend.visibility = if (state.showProgress) View.VISIBLE else View.GONE
                ui.tvProgress.text = state.text
                ui.ivProgress.setImageResource(state.progress)
            }

            is ReportUiEvent.ShowSuccess -> ui.tvSuccess.text = state.text
            is ReportUiEvent.ShowPrompt -> {
                val string = SpannableString(state.text)
                for ((count, c) in state.text.withIndex()) {
                    if (!c.isDigit()) {
                        string.setSpan(NonDigitSpan(), count, count + 1, 0);
                    }
                }
                ui.tvPrompt.text = string
            }

            is ReportUiEvent.ShowWarning -> {
                val string = SpannableString(state.text)
                for ((index, c) in state.text.withIndex()) {
                    if (!c.isDigit()) {
                        string.setSpan(NonDigitSpan(), index, index + 1, 0);
                    }
                }
                ui.tvWarning.text = string
            }

            is ReportUiEvent.ShowDialog -> {
                // A disabled button is faded to 0.3 alpha, not hidden, and isEnabled follows the
                // same boolean, so a faded button is also one that cannot be tapped.
                ui.btnDismiss.animate().alpha(if (state.dismissable) 1.0f else 0.3f)
                ui.btnDismiss.isEnabled = state.dismissable

                ui.btnProgress.animate().alpha(if (state.showProgress) 1.0f else 0.3f)
                ui.btnProgress.isEnabled = state.showProgress

                ui.tvDialog.text = state.text
            }

            is ReportUiEvent.SetLoading -> {
                ui.loadingView.visibility = if (state.loading) View.VISIBLE else View.GONE
            }

            else -> {}
        }
    }
}
