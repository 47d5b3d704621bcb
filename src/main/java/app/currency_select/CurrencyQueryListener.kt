/*
 * Filters the currency list as the search query changes. A non-empty query passes the view model's
 * currencies whose name or code contains it, ignoring case, to k on effects as a
 * CurrencyStateListed. An empty query passes null to effects.k and then calls publishState. A null
 * query is ignored.
 */
package app.currency_select

import app.ui.bindings.k
import com.mivotor.invoices.ui2.select_currency.CurrencyState
import com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment
import saldo.utils.view.simple_search_view.SearchQueryListener

class CurrencyQueryListener(private val fragment: SelectCurrencyFragment) :
    SearchQueryListener() {
    override fun onQueryChanged(query: String?) {
        when {
            query == null -> {
                //do nothing
            }
            query.isNotEmpty() -> {
                // Escaping makes characters such as '.' in the query match literally, so "U.S"
                // matches only that text and not "UXS"; with the leading and trailing ".*" the
                // test is a plain case-insensitive substring check.
                val q = Regex.escape(query)
                fragment.getViewModel().run {
                    val listFiltered = this.currencies.filter { currency ->
                        currency.name.contains(
                            Regex("^.*$q.*", RegexOption.IGNORE_CASE)
                        ) || currency.code.contains(Regex("^.*$q.*", RegexOption.IGNORE_CASE))
                    }
                    this.effects.k(CurrencyState.CurrencyStateListed(
                            listFiltered
                        )
                    )
                }
            }
            else -> {
                fragment.getViewModel().run{
                    this.effects.k(null)
                    this.publishState()
                }
            }
        }
    }


}
