/*
 * Wires the payment-options fragment's binding to its view model in both directions. ViewSetup
 * sends clicks and each field's edits to the view model, and ViewStateRenderer writes each
 * incoming state into the one field or row that state names. Because the same fields carry edits
 * out and states back in, the renderer sets text only when it differs from what is shown.
 * KeepEditingClickListener is a dismiss-only listener for the discard dialog, shared through one
 * instance.
 */
package paymentoptions

import android.content.DialogInterface
import androidx.core.view.isVisible
import app.di.bindOneLineEdit
import app.ext.setOnSafeClick
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.IntegrationState
import com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsFragment
import databinding.FragmentPaymentOptionsBinding

/** "Keep editing" of the discard dialog: only closes the dialog. */
class KeepEditingClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    companion object {
        // @JvmField exposes INSTANCE as a plain static field to Java callers, so one shared
        // listener serves every dialog.
        @JvmField
        val INSTANCE = KeepEditingClickListener()
    }
}

/**
 * Binds the payment-options form: close, the Stripe row (opens the connect or connected screen),
 * the four option texts (each edit updates that option) and save.
 */
class ViewSetup(private val fragment: PaymentOptionsFragment) : (FragmentPaymentOptionsBinding) -> Unit {
    override fun invoke(binding: FragmentPaymentOptionsBinding) {
        val viewModel = fragment.viewModel
        binding.btnClose.setOnSafeClick { viewModel.onCloseClicked() }
        binding.stripeRow.setOnSafeClick { viewModel.observeStripeChanges() }
        // PayPal has its own setter; the other three fields pass a type key to updateSelection.
        bindOneLineEdit(binding.etPayPal) { viewModel.setPayPalPayload(it) }
        bindOneLineEdit(binding.etCheck) { viewModel.updateSelection("Check", it) }
        bindOneLineEdit(binding.etBankAccount) { viewModel.updateSelection("Bank_account", it) }
        bindOneLineEdit(binding.etOther) { viewModel.updateSelection("Other", it) }
        binding.btnFinish.setOnSafeClick { viewModel.save() }
    }
}

/** Shows one state of the payment-options screen. */
class ViewStateRenderer(private val state: PaymentOptionsState) : (FragmentPaymentOptionsBinding) -> Unit {
    override fun invoke(binding: FragmentPaymentOptionsBinding) {
        // OpenInstruction changes no view here.
        when (state) {
            is PaymentOptionsState.PayPal -> binding.etPayPal.setTextIfChanged(state.payload)
            is PaymentOptionsState.Check -> binding.etCheck.setTextIfChanged(state.payload)
            is PaymentOptionsState.BankAccount -> binding.etBankAccount.setTextIfChanged(state.payload)
            is PaymentOptionsState.Other -> binding.etOther.setTextIfChanged(state.payload)
            is PaymentOptionsState.FinishButton -> {
                binding.btnFinish.isVisible = state.showButton
                binding.btnFinish.text = state.text
            }
            is PaymentOptionsState.StripeState -> binding.stripeRow.setSecondaryText(
                binding.root.context.getString(
                    if (state.state == IntegrationState.Configured) R.string.records_stripe_connected else R.string.records_stripe_not_connected
                )
            )
            is PaymentOptionsState.OpenInstruction -> Unit
        }
    }

    private fun saldo.utils.view.OneLineEditRow.setTextIfChanged(text: String?) {
        // A null payload and an empty field count as equal, so setText is skipped; for example,
        // with "abc" in the field and a payload of "abc", the field is left untouched.
        if (editText.text?.toString().orEmpty() != text.orEmpty()) setText(text)
    }
}
