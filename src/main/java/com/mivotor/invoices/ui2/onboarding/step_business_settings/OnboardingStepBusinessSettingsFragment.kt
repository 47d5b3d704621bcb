/*
 * Shows the business-settings onboarding step, binding its views and giving clicks to a
 * ClickHandler. ViewModel states come in through uiStates to updateUI, which applies each
 * ViewState subtype to the binding through its own update object. One-shot events come in through
 * events to handleEvent, which only navigates. Results from the UI-format and currency pickers
 * return through resultListeners, keyed by request key, and are passed to the ViewModel's setters.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyResult
import com.mivotor.invoices.ui2.select_saldo_ui_format.SelectSaldoUIFormatResult
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BusinessSettingsBinding
import app.ext.navigateSafely
import app.invoices.legalentity.ClickHandler
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import app.fragment.results.FragmentResults
import com.mivotor.invoices.ui2.onboarding.step_business_settings.BusinessSettingsEvent as Event

@AndroidEntryPoint
class OnboardingStepBusinessSettingsFragment :
    Hilt_OnboardingStepBusinessSettingsFragment<BusinessSettingsBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so the result listeners and both observers act on
     * the same instance.
     */
    val viewModel: OnboardingStepBusinessSettingsViewModel by viewModels()

    // Handles the results returned by the UI format and currency pickers
    override val resultListeners: Map<String, (Bundle) -> Unit> = mapOf(
        "SelectSaldoUIFormatResult.REQUEST_KEY" to { bundle: Bundle ->
            when (val action = bundle.getParcelable<android.os.Parcelable>(
                "SelectSaldoUIFormatResult.ACTION"
            ) as SelectSaldoUIFormatResult.Action?) {
                is SelectSaldoUIFormatResult.Action.SetUiFormat -> {
                    viewModel.setUiFormat(action.uiFormat)
                }

                // A result under this key must carry an action: a missing one throws, while action
                // subtypes other than SetUiFormat are ignored.
                null -> throw IllegalArgumentException("Required value was null.")

                else -> {}
            }
        },
        "SelectCurrencyResult.REQUEST_KEY" to { bundle: Bundle ->
            when (val action = bundle.getParcelable<android.os.Parcelable>(
                "SelectCurrencyResult.ACTION"
            ) as SelectCurrencyResult.SelectCurrencyAction?) {
                is SelectCurrencyResult.SelectCurrencyAction.SelectedCurrency -> {
                    viewModel.setCurrency(action.currency)
                }

                // The same rule holds for currency results: a missing action throws and only
                // SelectedCurrency reaches setCurrency.
                null -> throw IllegalArgumentException("Required value was null.")

                else -> {}
            }
        }
    )

    /**
     * Inflates without a parent and passes the binding to attachViews before its root is returned
     * as the fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        BusinessSettingsBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding(
            ClickHandler(this, 1)
        )

        // Runs on every view creation, together with the two observers below.
        FragmentResults.observeCurrencyResult(this)
        // updateUI takes one nullable ViewState at a time, so each emitted state is applied on its
        // own.
        observeLiveDataList(viewModel.uiStates, ::updateUI)
        observeLiveData(viewModel.events, ::handleEvent)
    }

    /**
     * Each ViewState subtype gets its own update object, and a null state leaves the view as it
     * is.
     */
    private fun updateUI(state: ViewState?) {
        when (state) {
            is ViewState.ButtonState -> {
                withBinding(
                    ButtonEnabledUpdate(state)
                )
            }

            is ViewState.SecondaryTextState -> {
                withBinding(
                    SecondaryTextUpdate(state)
                )
            }

            is ViewState.ContentState -> {
                withBinding(
                    ContentUpdate(state)
                )
            }

            null -> return
        }
    }

    /**
     * Turns each event into a navigation step, and a null event does nothing.
     */
    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.Cancel -> {
                navigateTo(R.id.action_businessSettingsFragment_to_documentTypeFragment)
            }

            is Event.CurrencyChanged -> {
                // Passes the event's currency to the select-currency destination as a parcelable
                // argument. The picker's answer comes back through the SelectCurrencyResult
                // listener, which calls setCurrency.
                val args = Bundle().apply {
                    putParcelable("Arguments.CURRENCY_OBJECT", event.currency)
                }
                navigateTo(R.id.action_businessSettingsFragment_to_selectCurrency, args)
            }

            is Event.Save -> {
                // Save goes through the NavHostFragment's controller with navigateSafely, while
                // the other two events use navigateTo.
                FragmentNavigation.findNavController(this)
                    .navigateSafely(R.id.action_businessSettingsFragment_to_customersListFragment)
            }

            null -> return
        }
    }
}
