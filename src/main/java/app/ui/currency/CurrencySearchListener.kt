/*
 * Filters the fragment's currencies as the search text changes and posts the result as its list
 * state.
 */
package app.ui.currency

import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyState
import kotlin.text.Regex
import kotlin.text.RegexOption
import androidx.lifecycle.MutableLiveData
import saldo.utils.view.simple_search_view.OnQueryTextListener as SearchQueryListener

class CurrencySearchListener(
    val fragment: CurrencyListFragment
) : SearchQueryListener() {

    /**
     * A null query does nothing; an empty one posts a null state and calls publishSelection; any
     * other keeps each currency whose name or code contains the text, ignoring case, and posts
     * them as WithoutSelection.
     */
    override fun onQueryTextChange(newText: String?) {
        if (newText != null) {
            if (newText.length > 0) {
                with(fragment.viewModel) {
                    // Escaping makes the text literal, so typing "u.s" matches only "u.s" and not
                    // "urs".
                    val pattern = "^.*" + Regex.escape(newText) + ".*"
                    val filtered = currencies.filter {
                        Regex(pattern, RegexOption.IGNORE_CASE).containsMatchIn(it.name) ||
                                Regex(pattern, RegexOption.IGNORE_CASE).containsMatchIn(it.code)
                    }
                    // postValue applies the state later on the main thread, and if two posts come
                    // before it runs, only the last is delivered.
                    state.value.k(CurrencyState.WithoutSelection(filtered))
                }
            } else with(fragment.viewModel) {
                state.value.k(null)
                publishSelection()
            }
        }
    }
}

/** Posts a search state to the list's state holder. */
private fun <T> MutableLiveData<T>.k(value: T?) = postValue(value)
