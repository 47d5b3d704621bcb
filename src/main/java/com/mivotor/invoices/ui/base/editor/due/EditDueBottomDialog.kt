/*
 * Bottom sheet for picking a due term. When the view is created, it observes the view model's four
 * option states and its event channel. It then marks the option passed in its arguments and
 * connects each row's click to selectDueType. A click returns through the event channel to
 * handleEvent, which sets the chosen DueType as the dialog's result.
 */
package com.mivotor.invoices.ui.base.editor.due

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditDueBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.di.setTrailingIcon

@AndroidEntryPoint
class EditDueBottomDialog : Hilt_EditDueBottomDialog<EditDueBinding>() {

    /**
     * Scoped to this dialog, so the option states are created fresh with it and not shared with
     * the host.
     */
    val editorViewModel: DueEditorViewModel by viewModels(ownerProducer = { this })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = EditDueBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(editorViewModel.states, ::updateUI)
        observeLiveData(editorViewModel.eventChannel, ::handleEvent)

        // Only the incoming option gets a state, and the other LiveData stay unset, so no update
        // arrives for them. NONE or a missing argument falls to else and leaves all four unset. A
        // stored value of another type fails the cast.
        when (arguments?.getSerializable("GeneralEditor.DUE_TYPE_EXTRA") as DueType?) {
            DueType.ON_RECEIPT -> editorViewModel.onReceiptState.value = DueEditState.OnReceipt()
            DueType.NEXT_DAY -> editorViewModel.nextDayState.value = DueEditState.NextDay()
            DueType.DAYS_7 -> editorViewModel.nextWeekState.value = DueEditState.NextWeek()
            DueType.DAYS_30 -> editorViewModel.nextMonthState.value = DueEditState.NextMonth()
            else -> {}
        }

        // The NONE row has a click handler but no state of its own in the view model's list.
        ui {
            tvNone.setOnClickListener {
                editorViewModel.selectDueType(DueType.NONE)
            }
            tvDueOnReceipt.setOnClickListener {
                editorViewModel.selectDueType(DueType.ON_RECEIPT)
            }
            tvDueNextDay.setOnClickListener {
                editorViewModel.selectDueType(DueType.NEXT_DAY)
            }
            tvDueNextWeek.setOnClickListener {
                editorViewModel.selectDueType(DueType.DAYS_7)
            }
            tvDueNextMonth.setOnClickListener {
                editorViewModel.selectDueType(DueType.DAYS_30)
            }
        }
    }

    private fun handleEvent(event: DueEvent) {
        when (event) {
            is DueEvent.DueTypeSelected -> {
                // The result uses the same extra name as the incoming argument, with
                // DueTypeEditor.KEY as the result key.
                setResultValue("GeneralEditor.DUE_TYPE_EXTRA", event.dueType, "DueTypeEditor.KEY")
            }
        }
    }

    /**
     * Runs for each emission from any of the four states, and each state redraws only its own
     * row's trailing icon.
     */
    private fun updateUI(state: DueEditState) {
        ui {
            when (state) {
                is DueEditState.OnReceipt -> tvDueOnReceipt.setTrailingIcon(state.enabled)
                is DueEditState.NextDay -> tvDueNextDay.setTrailingIcon(state.enabled)
                is DueEditState.NextMonth -> tvDueNextMonth.setTrailingIcon(state.enabled)
                is DueEditState.NextWeek -> tvDueNextWeek.setTrailingIcon(state.enabled)
                is DueEditState.None -> tvNone.setTrailingIcon(false)
            }
        }
    }
}
