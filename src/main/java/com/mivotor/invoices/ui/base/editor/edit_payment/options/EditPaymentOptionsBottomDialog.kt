/*
 * Shows a bottom sheet with five payment-type rows and reports which row the user taps. The view
 * model puts one state per type into separate LiveData, and the sheet draws a trailing icon on the
 * row whose state arrives. A tap goes through the view model, which sends an event that the sheet
 * passes on as a result value.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditPaymentOptionsBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.di.setTrailingIcon

@AndroidEntryPoint
class EditPaymentOptionsBottomDialog : Hilt_EditPaymentOptionsBottomDialog<EditPaymentOptionsBinding>() {
    /**
     * Obtained through viewModels(), so it belongs to this dialog and survives configuration
     * changes; the click listeners read it again each time a row is tapped.
     */
    val viewModel: EditPaymentOptionsViewModel by viewModels()

    /**
     * Inflates the binding and passes it to attachViews before returning the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EditPaymentOptionsBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        // These observers are registered only after the view exists, so updateUI and handleEvent
        // can touch the rows as soon as a value arrives.
        observeAll(model.viewStates, ::updateUI)
        observeLiveData(model.eventChannel, ::handleEvent)
        // Each option row selects its payment type
        ui {
            tvPayPal.setOnClickListener { viewModel.selectPaymentType(PaymentMethodType.PAY_PAL) }
            tvCheck.setOnClickListener { viewModel.selectPaymentType(PaymentMethodType.CHECK) }
            tvBankAccount.setOnClickListener { viewModel.selectPaymentType(PaymentMethodType.BANK_ACCOUNT) }
            tvCard.setOnClickListener { viewModel.selectPaymentType(PaymentMethodType.CARD) }
            tvOther.setOnClickListener { viewModel.selectPaymentType(PaymentMethodType.OTHER) }
        }
    }

    /**
     * Only the LiveData for the initial type is given a value, so at first only that row reaches
     * setTrailingIcon.
     */
    private fun updateUI(state: ViewState) {
        ui {
            when (state) {
                is ViewState.PayPal -> tvPayPal.setTrailingIcon(state.enabled)
                is ViewState.Check -> tvCheck.setTrailingIcon(state.enabled)
                is ViewState.BankAccount -> tvBankAccount.setTrailingIcon(state.enabled)
                is ViewState.Card -> tvCard.setTrailingIcon(state.enabled)
                is ViewState.Other -> tvOther.setTrailingIcon(state.enabled)
            }
        }
    }

    /**
     * The chosen type becomes the result value under these fixed key strings, which the receiving
     * editor has to read with the same spelling.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.PaymentTypeSelected ->
                setResultValue("PaymentOptionEditor.PAYMENT_OPTION_TYPE", event.type, "PaymentOptionEditor.KEY")
        }
    }
}
