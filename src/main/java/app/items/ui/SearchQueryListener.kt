package app.items.ui

import com.mivotor.invoices.ui.main.more.items.ItemsListFragment
import saldo.utils.view.simple_search_view.OnQueryTextListener

class SearchQueryListener(
    private val fragment: ItemsListFragment
) : OnQueryTextListener() {
    // Replaces the list's paged source with one filtered by the query.
    override fun onQueryTextChange(query: String?) {
        // A null query is ignored; an empty string still triggers a search.
        query ?: return
        fragment.viewModel.searchItems(query)
    }
}
