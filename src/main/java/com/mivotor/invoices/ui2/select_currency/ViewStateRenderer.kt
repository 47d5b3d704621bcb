/*
 * Draws a currency state into the list by building adapter items and submitting them through the
 * adapter's differ. A loaded state is split into two sections, each under a header: a short group
 * made of the first two currencies plus the default and selected ones, then every remaining
 * currency in list order. A listed state is shown as flat rows with no headers. Each submit runs a
 * callback once the diff is applied.
 */
package com.mivotor.invoices.ui2.select_currency

import com.mivotor.invoices.ui2.select_currency.CurrencyState as ViewState
import app.currency.list.CurrencyAdapter as CurrenciesAdapter
import app.currency.list.CurrencyAdapter.AdapterItem
import app.currency_select.ListSubmitCallbackAdapter
import app.currency_select.ScrollCurrencyListPostLambda
import currencies.CurrencyEntry
import app.databinding.SimpleSearchBinding

// adapter view types: 1 = section header, 2 = currency row
class ViewStateRenderer(
    private val state: ViewState
) : (SimpleSearchBinding) -> Unit {
    override fun invoke(binding: SimpleSearchBinding) {
        // The list's adapter must already be a CurrencyAdapter, or the cast throws.
        when (state) {
            is ViewState.CurrencyStateLoaded -> (binding.list.adapter as CurrenciesAdapter)
                .apply {
                    val allCurrencies = state.currencies
                    val onListUpdated = ScrollCurrencyListPostLambda(binding)

                    selectedCurrency = state.selectedCurrency

                    // A set, so a default or selected currency already among the first two is not
                    // repeated. Example: list EUR, USD, GBP, JPY with default GBP and selected EUR
                    // gives EUR, USD, GBP here.
                    val recentlyUsedList: MutableSet<CurrencyEntry> = allCurrencies
                        .take(2)
                        .toMutableSet()

                    allCurrencies.firstOrNull {
                        it.code == state.defaultCurrency?.code
                    }?.also { recentlyUsedList.add(it) }

                    allCurrencies.firstOrNull {
                        it.code == state.selectedCurrency?.code
                    }?.also { recentlyUsedList.add(it) }

                    // Removes every top-group entry while keeping list order; in the example only
                    // JPY remains.
                    val otherList = allCurrencies - recentlyUsedList

                    val listOfData: MutableList<AdapterItem<*>> = mutableListOf()

                    listOfData.add(
                        AdapterItem(1, context.getString(2132018008))
                    )
                    listOfData.addAll(
                        recentlyUsedList.map { AdapterItem(2, it) }
                    )
                    listOfData.add(
                        AdapterItem(1, context.getString(2132017889))
                    )
                    listOfData.addAll(
                        otherList.map { AdapterItem(2, it) }
                    )

                    // The scroll callback runs only after the differ has applied the new list.
                    differ.submitList(listOfData) {
                        onListUpdated()
                    }
                }
            is ViewState.CurrencyStateListed -> (binding.list.adapter as CurrenciesAdapter)
                .apply {
                    val allCurrencies = state.currencies
                    val onListUpdated = ListSubmitCallbackAdapter(binding, 0)
                    // No headers here, so every row uses the currency view type 2.
                    differ.submitList(allCurrencies.map { AdapterItem(2, it) }) {
                        onListUpdated()
                    }
                }
        }
    }
}
