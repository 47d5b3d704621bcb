/*
 * Forwards search text to the view model. Each non-null change is passed on, and clearing the
 * query passes an empty string and returns true.
 */
package app.fragment.results

import com.mivotor.invoices.ui.main.MainFragment
import saldo.utils.view.simple_search_view.OnQueryTextListener

class SearchQueryListener(private val fragment: MainFragment) : OnQueryTextListener() {
    override fun onQueryTextChange(newText: String?) {
        if (newText != null) fragment.viewModel.setMainStringLiveData(newText)
    }

    override fun onQueryTextCleared() = true.also { fragment.viewModel.setMainStringLiveData("") }
}
