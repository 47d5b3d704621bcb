/*
 * Two function objects that each take the onboarding payment-options binding. UiStateRenderer
 * writes one view-model state into the views. InsetsApplier sends what the user types and taps
 * back to the view model and fragment. Together they form a loop: typing goes to updateSelection,
 * the view model emits states, and the renderer shows them. Two checks keep the loop from echoing:
 * the renderer sets text only when it differs, and a typed value is sent only while its field has
 * focus.
 */
package xe

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import bb.FragmentOnboardingPaymentOptionsBinding
import com.mivotor.invoices.data.entities.IntegrationState
import com.mivotor.invoices.ui.onboarding.payment_options.OnboardingPaymentOptionsFragment
import com.simple.invoice.maker.R
import paymentoptions.PaymentOptionsState

/** Shows one state of the payment options' view model; the others leave the screen as it is. */
class UiStateRenderer(private val state: PaymentOptionsState) : (FragmentOnboardingPaymentOptionsBinding) -> Unit {
    override fun invoke(binding: FragmentOnboardingPaymentOptionsBinding) {
        // For Stripe, only IntegrationState.Configured shows the connected text. Every other
        // integration state shows the not-connected text.
        when (state) {
            is PaymentOptionsState.StripeState -> binding.tvStripeState.setText(
                if (state.state == IntegrationState.Configured) R.string.s10onboarding_stripe_connected
                else R.string.s10onboarding_stripe_not_connected
            )
            is PaymentOptionsState.PayPal -> binding.etPayPal.show(state.payload)
            is PaymentOptionsState.Check -> binding.etCheck.show(state.payload)
            is PaymentOptionsState.BankAccount -> binding.etBankAccount.show(state.payload)
            is PaymentOptionsState.Other -> binding.etOther.show(state.payload)
            is PaymentOptionsState.FinishButton -> {
                // GONE rather than INVISIBLE, so a hidden button also gives up its space in the
                // layout.
                binding.btnFinish.visibility = if (state.showButton) View.VISIBLE else View.GONE
                // The text is set even while the button is hidden, so it is already current when
                // the button is shown.
                binding.btnFinish.text = state.text
            }
            else -> Unit
        }
    }

    // Only a different text is set, so the user's own typing is not echoed back into the field.
    private fun EditText.show(payload: String?) {
        if (text.toString() != payload.orEmpty()) setText(payload)
    }
}

/** Wires the screen's fields and buttons to the view model: each typed option is kept as the user types. */
class InsetsApplier(private val fragment: OnboardingPaymentOptionsFragment) : (FragmentOnboardingPaymentOptionsBinding) -> Unit {
    override fun invoke(binding: FragmentOnboardingPaymentOptionsBinding) {
        val viewModel = fragment.viewModel
        // Each field sends its own key together with the field's full current text, not just the
        // change.
        binding.etPayPal.onTyped { viewModel.updateSelection("Pay_pal", it) }
        binding.etCheck.onTyped { viewModel.updateSelection("Check", it) }
        binding.etBankAccount.onTyped { viewModel.updateSelection("Bank_account", it) }
        binding.etOther.onTyped { viewModel.updateSelection("Other", it) }
        // Stripe taps go to the view model. Finish taps go to the fragment's save action instead.
        binding.btnStripe.setOnClickListener { viewModel.observeStripeChanges() }
        binding.btnFinish.setOnClickListener { fragment.onSaveAction() }
    }

    private fun EditText.onTyped(action: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Focus is checked so that text set by code, such as the renderer's setText on an
            // unfocused field, is not sent back as typing. A null Editable is sent as "".
            if (isFocused) action(s?.toString().orEmpty())
        }
    })
}
