/*
 * Shows a bottom dialog that lists currencies and returns the one the user picks. On view creation
 * it asks the view model to load, passing the currency from the arguments. Each currenciesData
 * update rebuilds the adapter list and marks the selected currency. A tap does not return a result
 * directly: it posts a SelectedCurrency event, and the events observer hands that currency to
 * setResultValue.
 */
package com.mivotor.invoices.ui.base.filter.currency

import com.mivotor.invoices.ui.base.filter.currency.CurrencyFilterState as Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import currencyselect.CurrencyAdapter
import app.databinding.RecyclerListBinding
import app.ext.observeLiveData

class SelectCurrencyBottomDialog :
    Hilt_SelectCurrencyBottomDialog<RecyclerListBinding>() {

    private val viewModel: SelectCurrencyViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerListBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routing taps through viewModel.events keeps the events observer below as the only place
        // that calls setResultValue.
        val adapter = CurrencyAdapter(
            onCurrencySelected = { observable ->
                viewModel.events.value = Event.SelectedCurrency(observable)
            }
        )

        binding?.recyclerView?.adapter = adapter
        viewModel.load(arguments?.getParcelable("CurrencyEditor.CURRENCY_EXTRA"))


        observeLiveData(viewModel.currenciesData) { (currency, items) ->
            val hasNoCurrency: Boolean =
                arguments?.getBoolean("CurrencyEditor.OPTIONAL_FLAG") ?: false
            adapter.items.apply {
                clear()

                // When the optional flag is set, a null entry goes first, giving a "no currency"
                // row. A missing flag or missing arguments count as false.
                if (hasNoCurrency) {
                    add(null)
                }
                addAll(items)
            }
            // Every update clears and refills the list, so the whole adapter is refreshed rather
            // than single rows.
            adapter.selectedCurrency = currency
            adapter.notifyDataSetChanged()
        }

        observeLiveData(viewModel.events) {
            if (it is Event.SelectedCurrency) {
                setResultValue(
                    "CurrencyEditor.CURRENCY_EXTRA",
                    it.currency,
                    "CurrencyEditor.KEY"
                )
            }
        }
    }
}
