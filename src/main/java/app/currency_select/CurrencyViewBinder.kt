/*
 * Wires the currency selection screen onto a SimpleSearchBinding. The currency list gets a
 * CurrencyAdapter built from fragment.P(), with a CurrencySelectLambda for item clicks. The close
 * and search buttons get click handlers, and the search view gets a ClientEvent listener plus a
 * CurrencyQueryListener for query changes.
 */
package app.currency_select

import app.currency.list.CurrencyAdapter
import app.ext.setOnSafeClick
import app.ui.currency.btnTopBarClose
import app.ui.currency.btnTopBarSearch
import app.ui.currency.rvCurrency
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment

class CurrencyViewBinder(private val fragment:SelectCurrencyFragment) : (app.databinding.SimpleSearchBinding) -> Unit {
    override operator fun invoke(binding:app.databinding.SimpleSearchBinding) {
        binding.rvCurrency.adapter =
            CurrencyAdapter(
                fragment.P(),
                CurrencySelectLambda(fragment, 0)
            )
        binding.btnTopBarClose.setOnSafeClick(CurrencyDialogLambda(fragment, 0))
        // The binding itself is the receiver because branch 0 of ReportPeriodViewBinder casts its
        // receiver to SimpleSearchBinding.
        binding.btnTopBarSearch.setOnSafeClick(ReportPeriodViewBinder(binding, 0))
        val listener = ClientEvent(fragment)
        binding.searchView.setOnSearchViewListener(listener)
        binding.searchView.setOnQueryTextListener(CurrencyQueryListener(fragment))
    }
}
