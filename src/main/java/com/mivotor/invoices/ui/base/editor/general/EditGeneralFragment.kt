/*
 * Hosts the editor for a document's general details: it inflates its binding, then in
 * onViewCreated subscribes to the view model's events and state and registers for due type
 * results. Each event becomes a navigation, a date picker, an error alert or a fragment result
 * carrying the saved general data, while each state emission is pushed into the binding. Currency
 * and due type choices made on other screens return as results and are handed back to the view
 * model.
 */
package com.mivotor.invoices.ui.base.editor.general

import views.ViewAttacher
import bundles.azRequireParcelable as parcelable
import listeners.BindViewsAction
import listeners.EditDueDateHandler
import listeners.EditEventHandler
import listeners.NoOpAction
import app.databinding.EditGeneralBinding
import app.ext.observeLiveData
import app.ext.resolveThemeResourceId
import app.fragment.results.DueTypeResultCallback
import app.fragment.results.DueTypeListener as DueTypeSelectionListener
import app.fragment.results.FragmentResults
import app.viewmodel.observeLiveDataList
import app.ui.widgets.DatePickerFactory.newDatePicker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyResult
import dagger.hilt.android.AndroidEntryPoint
import com.mivotor.invoices.ui.base.editor.general.GeneralEvent as Event
import com.mivotor.invoices.ui.base.editor.general.GeneralViewState as ViewState

@AndroidEntryPoint
class EditGeneralFragment : Hilt_EditGeneralFragment<EditGeneralBinding>(), DueTypeSelectionListener {

    /**
     * Obtained through viewModels, so the instance is scoped to this fragment and shared by the
     * result handlers, event handling and due type callback below.
     */
    val viewModel by viewModels<EditGeneralViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = EditGeneralBinding.inflate(inflater).also(ViewAttacher(this, 1))
        return viewBinding.root
    }

    // Fragment result handlers, keyed by request key
    override val resultListeners: Map<String, (Bundle) -> Unit> =
        mapOf<String, (Bundle) -> Unit>(
            "SelectCurrencyResult.REQUEST_KEY" to { bundle ->
                val action = requireNotNull(
                    bundle.parcelable<SelectCurrencyResult.SelectCurrencyAction>(
                        "SelectCurrencyResult.ACTION"
                    )
                )
                // requireNotNull throws if the bundle carries no action; any action other than
                // SelectedCurrency is ignored and leaves the currency unchanged.
                if (action is SelectCurrencyResult.SelectCurrencyAction.SelectedCurrency)
                    viewModel.updateCurrency(action.currency)
            },
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events drive one-off actions, while state drives rendering through updateUI.
        observeLiveData(viewModel.events, ::handleEvent)
        observeLiveDataList(viewModel.state, ::updateUI)
        withBinding(BindViewsAction(this))
        // Passes this fragment, as the due type listener, to the callback registered under this
        // key.
        FragmentResults.listenForResult(this, "DueTypeEditor.KEY", DueTypeResultCallback(this))
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.CurrencyChanged -> {
                // The current currency is sent under the editor's extra key so the currency screen
                // can start from it.
                navigateTo(
                    R.id.select_currency,
                    Bundle().apply { putParcelable("CurrencyEditor.CURRENCY_EXTRA", event.currency) }
                )
            }

            is Event.DueTypeChanged -> {
                navigateTo(
                    R.id.selectDueType,
                    Bundle().apply { putSerializable("GeneralEditor.DUE_TYPE_EXTRA", event.dueType) }
                )
            }

            is Event.GeneralSaved -> setFragmentResultValue(
                "GeneralEditor.DOC_GENERAL_EXTRA",
                event.general,
                "GeneralEditor.KEY"
            )

            is Event.IssueDateChanged -> {
                // The picked issue date is forwarded to EditEventHandler.
                newDatePicker(event.issueDate, onDateSelected = { EditEventHandler(this, 0)(it) })
                    .show(childFragmentManager, "Event.EditDate")
            }

            is Event.IssueAndDueDatesChanged -> {
                // The issue date is passed as minDate to the due date picker, and the pick goes to
                // EditDueDateHandler.
                newDatePicker(event.dueDate, minDate = event.issueDate, onDateSelected = { EditDueDateHandler(this, 0)(it) })
                    .show(childFragmentManager, "Event.EditDueDate")
            }

            is Event.ErrorMessage2 -> {
                val alert = AlertBuilder(requireNonNullContext()).apply {
                    setIcon(
                        R.drawable.ic_error,
                        resolveThemeResourceId(R.attr.colorFeedbackError, requireNonNullContext())
                    )
                    setText(event.text)
                    // The primary button runs a no-op action and nothing else.
                    setPrimaryButton(requireNonNullContext().getString(R.string.text_got_it), { NoOpAction.INSTANCE() })
                    cancelable = false
                }.build()
                alert.show(childFragmentManager, "system_dialog")
            }
        }
    }

    private fun updateUI(viewState: ViewState) {
        // Every state emission binds the whole view state through a new EditGeneralUiBinder.
        withBinding(EditGeneralUiBinder(viewState))
    }

    override fun onDueTypeSelected(dueType: DueType) {
        // The due type is updated first, so the due date and terms rows are refreshed after the
        // new type has been handed to the view model.
        viewModel.updateDueType(dueType)
        viewModel.updateDueDateRow()
        viewModel.updateTermsRow()
    }

}
