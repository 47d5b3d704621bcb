/*
 * Handles the search view opening and closing. Closing puts the unfiltered repository stream back
 * into the view model's mediator in place of the search stream, and both events post a loading
 * flag and a fixed code to view model LiveData.
 */
package app.companies

import androidx.lifecycle.MediatorLiveData
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.main.more.companies.CompanyListEvent2
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment
import app.ext.ObserverWrapper
import saldo.utils.view.simple_search_view.OnSearchViewListener as SearchViewListener

class CompanySearchViewListener(val fragment: CompanyListFragment) : SearchViewListener() {

    override fun onSearchViewClosed() {
        val viewModel = fragment.viewModel
        viewModel.showEmptyState(false)
        val result = viewModel.companies
        val companies: MediatorLiveData<List<LegalEntity>> = viewModel.companiesLiveData
        // Detaching before attaching, as the text listener does, means only one stream feeds
        // companiesLiveData at a time.
        result?.let {
            companies.removeSource(it)
        }
        val res = viewModel.searchLegalEntities.legalEntitiesRepository.observeAllEntities()
        companies.addSource(res, ObserverWrapper { companies.value = it })
        viewModel.companies = res
        viewModel.fabLiveData.setValue(CompanyListEvent2.SetLoading(true))
        viewModel.listLiveData.setValue(CompanyListEvent2.CompanySelected(2130968668))
    }

    override fun onSearchViewShown() {
        val viewModel = fragment.viewModel
        // Opening sends the opposite loading flag from closing, along with a different code.
        viewModel.fabLiveData.setValue(CompanyListEvent2.SetLoading(false))
        viewModel.listLiveData.setValue(CompanyListEvent2.CompanySelected(2130968670))
    }
}
