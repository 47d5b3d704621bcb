/*
 * Shows an editable payment-instructions field, fills it from the view model's states and returns
 * the edited text as a fragment result. The button and the back press do not act directly: each
 * posts an Event to the view model's eventChannel, and handleEvent, observing that channel,
 * carries it out. On back, the field is compared with the value saved on open, so the screen
 * either closes at once or asks first.
 */
package com.mivotor.invoices.ui.base.editor.payment_instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SearchFieldBinding
import app.ext.focusAndShowKeyboard
import app.ext.observeAll
import app.ext.observeEvent
import app.fragment.results.FragmentResults.observePaymentInstructionsResult
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsAction as Event
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsResult as ViewState

/**
 * Fragment to provide payment instructions
 */
@AndroidEntryPoint
class PaymentInstructionsFragment : Hilt_PaymentInstructionsFragment<SearchFieldBinding>() {

    /***********
     *
     * Members
     *
     ***********/


    val viewModel: PaymentInstructionsViewModel by viewModels()

    /**********************
     *
     * Base Implementation
     *
     **********************/


    override fun onCreateView(inflater: LayoutInflater, containers: ViewGroup?, state: Bundle?) = SearchFieldBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // Every LiveData in states feeds updateUI, including the initial text posted in the view
        // model's init.
        observeAll(viewModel.states, ::updateUI)

        // Events posted by the button and the back action only take effect through this observer.
        observeEvent(viewModel.eventChannel, ::handleEvent)
        ui {
            button.setOnClickListener {
                // The text is read at click time, so the result can be an empty string.
                viewModel.eventChannel.value = Event.Update(etInstructions.text.toString())
            }
        }

        observePaymentInstructionsResult(this)
    }

    private fun updateUI(state: ViewState) {
        ui {
            when (state) {
                is ViewState.Failure -> when (state.message.isNullOrEmpty()) {
                    // A null or empty message, as when the editor opens without instructions,
                    // leaves the field empty; both branches focus the field and show the keyboard.
                    true -> {
                        etInstructions.setText(null)
                        etInstructions.focusAndShowKeyboard()
                    }
                    else -> {
                        etInstructions.setText(state.message)
                        etInstructions.focusAndShowKeyboard()
                    }
                }
                is ViewState.Success -> {
                    // After a Success the button stays disabled, so no further Update can be sent
                    // from it.
                    button.isEnabled = false
                }
            }
        }
    }

    private fun handleEvent(event: Event) {
        // Cancel closes at once; Clear asks first, where the negative button closes and the
        // positive one only dismisses, keeping the edit; Update passes the text to
        // setFragmentResultValue under the editor's keys.
        when (event) {
            is Event.Cancel -> finishIfLastDestination()
            is Event.Clear -> MaterialAlertDialogBuilder(requireNonNullContext(), 2132083105)
                .setMessage(2132018044)
                .setNegativeButton(2132018043) { _, _ -> finishIfLastDestination() }
                .setPositiveButton(2132018194) { _, _ -> }
                .show()
            is Event.Update -> setFragmentResultValue("PaymentInstructionsEditor.PAYMENT_INSTRUCTIONS", event.value, "PaymentInstructionsEditor.KEY")
        }
    }

    /**
     * Runs as the start action; it posts Cancel when the instructions in the field equal the copy
     * saved on open, and Clear otherwise, so the confirmation dialog only appears after a change.
     */
    override val onBackPressedAction: (() -> Any)? = {
        val model = viewModel
        var current: String? = model.savedStateHandle.get<String>("Editor.PAYMENT_INSTRUCTIONS_EXTRA")
        ui { current = etInstructions.text.toString() }
        // Ask before leaving only when the instructions differ from the value they were opened with
        model.eventChannel.value = if (current.orEmpty() == model.savedStateHandle.get<String>("Editor.PAYMENT_INSTRUCTIONS_GENERATED_EXTRA").orEmpty()) {
            Event.Cancel.INSTANCE
        } else {
            Event.Clear.INSTANCE
        }
    }
}

/** The instructions field of the search-field layout. */
private val SearchFieldBinding.etInstructions get() = searchField
