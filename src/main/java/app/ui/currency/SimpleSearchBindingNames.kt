package app.ui.currency

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleSearchBinding
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyListFragment
import saldo.utils.view.simple_search_view.OnSearchViewListener

// The currency list's names for the views of its SimpleSearchBinding: the list, the close button
// (backIcon) and the button that opens the search bar (clearIcon).
val SimpleSearchBinding.rvCurrency: RecyclerView get() = list
val SimpleSearchBinding.btnTopBarClose: View get() = backIcon
val SimpleSearchBinding.btnTopBarSearch: View get() = clearIcon

/** Closing the search bar brings back the full list with the selection marked. */
class SearchCloseListener(private val fragment: CurrencyListFragment) : OnSearchViewListener() {
    override fun onSearchViewClosed() {
        fragment.viewModel.publishSelection()
    }
}
