package app.companies

import app.databinding.SearchViewHolder
import app.ext.setOnSafeClick
import app.handlers.ClickHandler
import app.network.rx.FormLambda
import app.network.rx.ResponseLambda
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment

/**
 * Binds the company list screen's buttons and search view to handlers that call back into the
 * given fragment.
 */
class CompanyListUiSetup(
    private val fragment: CompanyListFragment,
) : (SearchViewHolder) -> Unit {
    override fun invoke(ui: SearchViewHolder) {
        with(ui) {
            btnTopBarClose.setOnSafeClick { ResponseLambda(fragment, 3)(it) }
            btnAddBusiness.setOnSafeClick(ClickHandler(fragment, 4))
            // The search handler receives the binding itself rather than the fragment.
            btnTopBarSearch.setOnSafeClick { FormLambda(ui, 3)(it) }
            searchView.setOnSearchViewListener(CompanySearchViewListener(fragment))
            searchView.setOnQueryTextListener(CompanySearchTextListener(fragment))
        }
    }
}
