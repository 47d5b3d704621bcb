/*
 * Attaches the main screen's handlers. The search, account, share, print and support buttons get
 * safe-click handlers, the search view gets open/close and query listeners, and the floating menu
 * gets a button listener.
 */
package app.fragment.results

import app.databinding.MainBinding
import app.ext.setOnSafeClick
import app.ui.handlers2.FormClickHandler
import app.ui.handlers3.AddressCityUpdater
import app.ui.handlers3.AddressCountryUpdater
import app.ui.handlers3.AddressStateUpdater
import com.mivotor.invoices.ui.main.MainFragment

class MainUiInitializer(private val fragment: MainFragment) : (MainBinding) -> Unit {
    override fun invoke(binding: MainBinding) {
        binding.btnTopBarSearch.setOnSafeClick(FormClickHandler(binding, 2))
        // The search view listener also takes the binding because it toggles the support button
        // and the app bar elevation.
        SearchViewListener(fragment, binding).let(binding.searchView::setOnSearchViewListener)
        binding.btnAccount.setOnSafeClick(AddressCityUpdater(fragment, 1))
        binding.searchView.setOnQueryTextListener(SearchQueryListener(fragment))
        binding.btnShare.setOnSafeClick(AddressCountryUpdater(fragment, 1))
        binding.btnPrint.setOnSafeClick(ChipPeriodAction(fragment, 3))
        AddressStateUpdater(fragment, 1).let(binding.fabMenu::setOnButtonClickedListener)
        binding.btnSupport.setOnSafeClick(SupportClickHandler(fragment, 1))
    }
}
