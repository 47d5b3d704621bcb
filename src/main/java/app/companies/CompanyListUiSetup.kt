/*
 * Wires the company list screen's top bar, add button and search view to handlers that all act on
 * one fragment. As a function over the view binding, it runs once a binding exists, and each
 * handler reaches the fragment's view model or list later, on click or search.
 */
package app.companies

import app.databinding.SearchViewHolder
import app.ext.setOnSafeClick
import app.handlers.ClickHandler
import app.ext.focusAndShowKeyboard
import com.mivotor.invoices.ui.main.more.companies.CompanyListEvent
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment

class CompanyListUiSetup(
    private val fragment: CompanyListFragment,
) : (SearchViewHolder) -> Unit {
    override fun invoke(ui: SearchViewHolder) {
        with(ui) {
            // Posting to navigationEvents leaves the navigation to whatever observes that value
            // rather than navigating here.
            btnTopBarClose.setOnSafeClick { fragment.viewModel.navigationEvents.value = CompanyListEvent.AddCompanyEvent }
            btnAddBusiness.setOnSafeClick(ClickHandler(fragment, 4))
            // The search handler receives the binding itself rather than the fragment.
            btnTopBarSearch.setOnSafeClick { searchView.showSearch(true); searchView.searchEditText.focusAndShowKeyboard() }
            searchView.setOnSearchViewListener(CompanySearchViewListener(fragment))
            searchView.setOnQueryTextListener(CompanySearchTextListener(fragment))
        }
    }
}
