/*
 * Swaps the companies feed to a query-filtered repository stream on each text change. The view
 * model's mediator stays the single LiveData that the screen observes.
 */
package app.companies

import androidx.lifecycle.MediatorLiveData
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.main.more.companies.CompanyListFragment
import app.ext.ObserverWrapper
import saldo.utils.view.simple_search_view.OnQueryTextListener as QueryTextListener

class CompanySearchTextListener(val fragment: CompanyListFragment) : QueryTextListener() {
    override fun onQueryTextChange(searchString: String?) {
        // A null query is ignored.
        searchString?.run {
            val viewModel = fragment.viewModel
            val result = viewModel.companies
            val companies: MediatorLiveData<List<LegalEntity>> = viewModel.companiesLiveData
            // The previous source is detached first. Otherwise the old stream and the new stream
            // would both keep writing into the mediator.
            result?.let {
                companies.removeSource(it)
            }
            val res = viewModel.searchLegalEntities.legalEntitiesRepository.observeEntitiesByQuery(this)
            companies.addSource(res, ObserverWrapper { companies.value = it })
            viewModel.companies = res
            viewModel.showEmptyState(this.isNotEmpty())
        }
    }
}
