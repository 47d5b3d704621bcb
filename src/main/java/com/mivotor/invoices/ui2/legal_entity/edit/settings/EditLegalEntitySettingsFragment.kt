/*
 * Drives a settings editing screen. It forwards button clicks and picker results to the view
 * model, then renders the items and handles the events it emits. Picker results come back through
 * resultListeners, where each entry unpacks a parcelable action and calls the matching model
 * setter. Clicks either call the model directly or post to model.events, which handleEvent turns
 * into navigation, a back-stack pop or a confirmation dialog. View items arrive through
 * model.liveDataSources and are applied to the binding by their type.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import bundles.azRequireParcelable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyResult
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsItemBinding
import app.ext.observe
import app.ext.setOnSafeClick
import app.preview2.SettingsClickLambda
import ui.listeners.EditActionHandler
import app.ext.observeAll as observeList
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsAction as Event
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsViewItem as ViewState

@AndroidEntryPoint
class EditLegalEntitySettingsFragment : Hilt_EditLegalEntitySettingsFragment<SettingsItemBinding>() {
    val model: EditLegalEntitySettingsViewModel by viewModels()

    /**
     * Each key must match the request key the corresponding picker uses when it sets its result.
     * If the decoded action is null, requireNotNull throws IllegalArgumentException instead of
     * ignoring the result.
     */
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "SelectSaldoUIFormatResult.REQUEST_KEY" to { bundle: Bundle ->
            when (val action: SelectSaldoUIFormatResult.Action = requireNotNull(
                bundle.azRequireParcelable("SelectSaldoUIFormatResult.ACTION")
            )) {
                is SelectSaldoUIFormatResult.Action.SetUiFormat -> model.setUiFormat(action.uiFormat)
            }
        },

        "SelectCurrencyResult.REQUEST_KEY" to { bundle: Bundle ->
            when (val action: SelectCurrencyResult.SelectCurrencyAction = requireNotNull(
                bundle.azRequireParcelable("SelectCurrencyResult.ACTION")
            )) {
                is SelectCurrencyResult.SelectCurrencyAction.SelectedCurrency -> model.setCurrency(
                    action.currency
                )
            }
        },

        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return SettingsItemBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            btnClose.setOnSafeClick { EditActionHandler(this@EditLegalEntitySettingsFragment, 0)(it) }
            btnCurrency.setOnSafeClick(SettingsClickLambda(this@EditLegalEntitySettingsFragment, 1))
            // The click does not navigate here. It posts SelectUiFormatAction to model.events, so
            // the navigation runs through handleEvent like the model's own events. setValue must
            // be called on the main thread, which click callbacks are.
            btnUIFormat.setOnSafeClick { model.events.setValue(Event.SelectUiFormatAction.INSTANCE) }
            btnSave.setOnSafeClick { model.save() }
        }
        // Each item from liveDataSources goes to updateUI, and each value of model.events goes to
        // handleEvent.
        observeList(model.liveDataSources, ::updateUI)
        observe(model.events, ::handleEvent)
    }

    private fun updateUI(event: ViewState?) {
        when (event) {
            is ViewState.SecondaryTextItem -> withBinding(SecondaryTextUpdate(event))
            is ViewState.PreviewItem -> withBinding(FullRowUpdate(event))
            // A null item, such as an unset LiveData value, leaves the views unchanged.
            null -> {}
        }
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.SelectUiFormatAction -> navigateTo(R.id.selectSaldoUIFormatFragment)
            is Event.CurrencyChangedAction -> {
                // The event's currency goes to selectCurrencyFragment under
                // "Arguments.CURRENCY_OBJECT". The chosen value returns through the
                // SelectCurrencyResult listener and model.setCurrency.
                val args = Bundle().apply {
                    putParcelable("Arguments.CURRENCY_OBJECT", event.currency)
                }
                navigateTo(
                    R.id.selectCurrencyFragment,
                    args
                )
            }
            is Event.SaveAction -> findNavController().popBackStack()
            is Event.DismissAction -> findNavController().popBackStack()
            is Event.CancelAction -> findNavController().popBackStack()
            is Event.ResetAction -> {
                // Only the negative button calls resetSettings, and the positive button just
                // closes the dialog. Swapping the two handlers would make the other choice reset
                // the settings.
                MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.MaterialAlertDialog
                )
                    .setMessage(R.string.edit_legal_entity_reset_settings_dialog_message)
                    .setNegativeButton(R.string.edit_legal_entity_reset_settings_dialog_negative_button) { _, _ ->
                        model.resetSettings()
                    }
                    .setPositiveButton(R.string.edit_legal_entity_reset_settings_dialog_positive_button) { _, _ ->
                        // only closes the dialog
                    }.show()
            }

            // A null event, as when model.events has no value yet, does nothing.
            null -> {}
        }
    }
}
