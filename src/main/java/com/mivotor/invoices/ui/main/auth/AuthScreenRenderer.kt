/*
 * Draws one AuthUiState onto the auth screen's binding. The renderer is built with a single state
 * and the fragment, and calling it with the binding changes only the views that state covers.
 * Several states drive the same views: OneClickVisibleState and SubmitButtonState both set the
 * one-click container, and ResendButtonState and ResendTextState both set the resend button.
 * ResendTimerState changes nothing. Text built from resources goes through the fragment's
 * requireContext, so the fragment must be attached when this runs.
 */
package com.mivotor.invoices.ui.main.auth

import android.view.View
import authfragment.FocusEmailFieldRunnable
import authfragment.EmailFieldFocusRunnable as c_2
import authfragment.EmailFieldFocusRunnable
import com.mivotor.invoices.R
import app.databinding.AuthFragmentBinding

/**
 * Because it is a function of the binding, an instance can be applied wherever a binding callback
 * is expected, once per state.
 */
class AuthScreenRenderer(
    private val state: AuthUiState,
    private val fragment: AuthFragment
) : (AuthFragmentBinding) -> Unit {

    override fun invoke(binding: AuthFragmentBinding) {
        // The private property is rebound to a local so each branch reads the fields of the
        // narrowed subtype.
        when (val state = state) {
            is AuthUiState.LoadingState -> with(binding) {
                tvLoadingText.text = state.text
                // GONE also removes the loader from layout, so a hidden loader takes no space.
                loadingView.visibility = if (state.loading) View.VISIBLE else View.GONE
            }
            is AuthUiState.OneClickVisibleState ->
                binding.oneClickContainer.visibility = if (state.visible) View.VISIBLE else View.GONE

            is AuthUiState.PutEmailVisibleState -> {
                binding.putEmailContainer.visibility = if (state.visible) View.VISIBLE else View.GONE
                // The focus work is posted to the field's queue, so it runs after the visibility
                // change above rather than within this call.
                if (state.visible) binding.etPutEmail.post(c_2(binding, 1))
                else binding.etPutEmail.post(FocusEmailFieldRunnable(binding))
            }

            is AuthUiState.ConfirmationVisibleState ->
                binding.putConfirmationCodeContainer.visibility = if (state.visible) View.VISIBLE else View.GONE

            is AuthUiState.SubmitEnabledState ->
                binding.btnSubmitCode.isEnabled = state.enabled

            is AuthUiState.PasteButtonState -> {
                binding.btnPasteConfirmationCode.visibility =
                    if (state.visible) View.VISIBLE else View.GONE
                // The label is set even while the button is hidden, so it keeps the last text it
                // was given.
                binding.btnPasteConfirmationCode.text = state.text
            }

            is AuthUiState.ErrorTextState ->
                binding.tvError.text = state.text

            is AuthUiState.EmailTextState ->
                binding.tvEmailIsSent.text =
                    fragment.requireContext().getString(R.string.code_sent_to_email, state.text)

            is AuthUiState.ResendButtonState -> with(binding) {
                btnResendConfirmationCode.visibility = if (state.visible) View.VISIBLE else View.GONE
                btnResendConfirmationCode.isEnabled = state.enabled
                btnResendConfirmationCode.text = state.text
            }

            // The view model's states, drawn on the same views as the ones above.
            is AuthUiState.SubmitButtonState ->
                binding.oneClickContainer.visibility = if (state.visible) View.VISIBLE else View.GONE

            is AuthUiState.TermsState -> {
                binding.putEmailContainer.visibility = if (state.visible) View.VISIBLE else View.GONE
                // Uses the same container and runnables as the PutEmailVisibleState branch, except
                // that the shown case builds EmailFieldFocusRunnable from the binding alone.
                if (state.visible) binding.etPutEmail.post(EmailFieldFocusRunnable(binding))
                else binding.etPutEmail.post(FocusEmailFieldRunnable(binding))
            }

            is AuthUiState.ResendTimerState -> Unit

            is AuthUiState.CodeState ->
                binding.tvCode.text = state.code

            is AuthUiState.LoginEmailState ->
                binding.tvEmailIsSent.text =
                    fragment.requireContext().getString(R.string.code_sent_to_email, state.email)

            is AuthUiState.ResendTextState -> with(binding) {
                // Visibility, enabled state and label are set independently, so a visible but
                // disabled button still shows the label the state carries.
                btnResendConfirmationCode.visibility = if (state.visible) View.VISIBLE else View.GONE
                btnResendConfirmationCode.isEnabled = state.enabled
                btnResendConfirmationCode.text = state.text
            }

            is AuthUiState.ShowErrorState ->
                binding.tvError.text = state.text
        }
    }
}
