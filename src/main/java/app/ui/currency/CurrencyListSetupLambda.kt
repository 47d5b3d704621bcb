/*
 * Wires a currency search screen to its fragment: row taps, the close button, the search button
 * and the search view's close and query events each get a handler that routes back to the fragment
 * or binding.
 */
package app.ui.currency

import app.databinding.SimpleSearchBinding
import currency.CurrencyListAdapter
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment

class CurrencyListSetupLambda(
    val fragment: CurrencyListFragment
) : (SimpleSearchBinding) -> Unit {

    override fun invoke(binding: SimpleSearchBinding) {
        // Branch 0 of the click handler logs the selection and emits CurrencySelected.
        binding.rvCurrency.adapter = CurrencyListAdapter { FragmentClickLambda(fragment, 0)(it) }
        binding.btnTopBarClose.setOnSafeClick(FragmentButtonLambda(fragment, 0))
        binding.btnTopBarSearch.setOnSafeClick(EstimateSetupLambda(binding, 0))
        val closeListener = SearchCloseListener(fragment)
        binding.searchView.setOnSearchViewListener(closeListener)
        binding.searchView.setOnQueryTextListener(CurrencySearchListener(fragment))
    }
}
