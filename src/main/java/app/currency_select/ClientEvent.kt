package app.currency_select

import com.mivotor.invoices.ui2.select_currency.SelectCurrencyFragment
import saldo.utils.view.simple_search_view.OnSearchViewListener

/** Closing the search bar brings back the full list with its sections. */
class ClientEvent(private val fragment: SelectCurrencyFragment) : OnSearchViewListener() {
    override fun onSearchViewClosed() {
        fragment.getViewModel().publishState()
    }
}
