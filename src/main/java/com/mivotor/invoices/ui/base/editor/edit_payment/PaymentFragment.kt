/*
 * Screen for editing a single payment, driven by EditPaymentViewModel. Clicks and price edits go
 * to the view model, which answers on two streams. One stream carries one-shot Event actions such
 * as dialogs, navigation and results, handled by handleEvent. The other carries ViewState updates
 * that updateUI applies one widget at a time. Added or deleted payments go back to the previous
 * screen as fragment results, and the payment type picked in a separate editor returns through a
 * result listener into onPaymentMethodChanged.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.AlertBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PaymentBinding
import app.invoice.flow.MoneyAmountFormatter
import javax.inject.Inject
import app.ext.observeAll
import app.ext.observeLiveData
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.ui.widgets.DatePickerFactory.newDatePicker as createDatePicker
import androidx.navigation.fragment.findNavController
import app.fragment.results.FragmentResults
import app.fragment.results.PaymentMethodListener as PaymentOptionListener
import app.fragment.results.PaymentOptionResultCallback

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment<PaymentBinding>(), PaymentOptionListener {
    @Inject lateinit var presenter: MoneyAmountFormatter

    val viewModel: EditPaymentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding is passed to attachViews before its root is returned, so the ui blocks used
        // later can reach these views.
        return PaymentBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events drive one-shot actions, while states carry the data for the widgets.
        observeLiveData(viewModel.events, ::handleEvent)
        observeAll(viewModel.states, ::updateUI)

        ui {
            valueRow.setOnClickListener { viewModel.onDateClicked() }
            typeRow.setOnClickListener { viewModel.onTypeClicked() }
            btnDelete.setOnClickListener { viewModel.delete() }
            imageButton.root.setOnClickListener { viewModel.save() }
            // The injected formatter controls how the price view shows amounts, and every edited
            // amount goes straight to setAmount.
            priceRow.priceView.setPriceFormatter(presenter)
            priceRow.priceView.setOnPriceChangedListener(viewModel::setAmount)
        }

        // The payment option editor reports the chosen type back under this key, and the callback
        // forwards it to onPaymentMethodChanged.
        FragmentResults.listenForResult(this, "PaymentOptionEditor.KEY", PaymentOptionResultCallback(this))
    }

    private fun handleEvent(event: Event) {
        // Add and Delete both post the payment under the same request key, "PaymentEditor.KEY",
        // and the result name tells them apart. In the discard dialog, the negative button
        // discards and leaves the screen, while Keep only dismisses the dialog.
        when (event) {
            is Event.PickDate -> {
                // The epoch-millisecond timestamp is read in the device's default time zone, so
                // the picker opens on the local calendar day.
                val date = DateTime(event.timestamp, DateTimeZone.getDefault())
                createDatePicker(date, onDateSelected = { viewModel.setDate(it) })
                    .show(childFragmentManager, "Event.EditDate")
            }
            is Event.PickType -> {
                // The current type is passed as a serializable argument to the data editor
                // destination, and the user's choice comes back through the result listener
                // registered in onViewCreated.
                val bundle = Bundle().apply { putSerializable("Editor.PAYMENT_OPTION_EXTRA", event.type) }
                findNavController().navigate(R.id.dataEditorFragment, bundle)
            }
            is Event.ShowError -> {
                AlertBuilder(requireNonNullContext()).apply {
                    setText(getString(R.string.label_message_could_not_save_document))
                    // The only button just closes the dialog and does not retry the save.
                    setPrimaryButtonRes({}, R.string.btn_cancel)
                }.build().show(childFragmentManager, "system_dialog")
            }
            is Event.Add -> setFragmentResultValue(this, "PaymentEditor.ADD_PAYMENT", event.payment, "PaymentEditor.KEY")
            is Event.Delete -> setFragmentResultValue(this, "PaymentEditor.DELETE_PAYMENT", event.payment, "PaymentEditor.KEY")
            is Event.ConfirmDiscard -> MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                .setMessage(R.string.label_dialog_are_you_sure_to_discard)
                .setNegativeButton(R.string.btn_discard) { _, _ -> finishIfLastDestination() }
                .setPositiveButton(R.string.btn_keep) { dialog, _ -> dialog.dismiss() }
                .show()
            is Event.Close -> finishIfLastDestination()
        }
    }

    /**
     * The back handler does nothing itself but posts an event. If the current state equals the
     * initial one, the screen closes at once; otherwise the user is asked to confirm discarding.
     * Either way, handleEvent carries out the action.
     */
    override val onBackPressedAction: (() -> Any)? = {
        if (viewModel.getCurrentState() == viewModel.getInitialState()) {
            viewModel.events.value = Event.Close
        } else {
            viewModel.events.value = Event.ConfirmDiscard
        }
    }

    /**
     * Each ViewState subtype updates exactly one widget, and Empty leaves the screen unchanged.
     */
    private fun updateUI(viewState: ViewState) = ui {
        when (viewState) {
            is ViewState.TitleState -> imageButton.text.setText(viewState.titleRes)
            is ViewState.ValueState -> typeRow.setValue(viewState.text.orEmpty())
            is ViewState.PriceState -> {
                priceRow.priceView.setCurrency(viewState.currency)
                priceRow.priceView.setPriceValue(viewState.amount)
            }
            is ViewState.DateState -> valueRow.setValue(viewState.date)
            is ViewState.DeleteVisibility -> btnDelete.isVisible = viewState.visible
            is ViewState.Empty -> Unit
        }
    }

    /**
     * Called by the PaymentOptionResultCallback registered in onViewCreated when the option editor
     * returns a type.
     */
    override fun onPaymentMethodChanged(type: PaymentMethodType) {
        viewModel.setType(type)
    }
}
