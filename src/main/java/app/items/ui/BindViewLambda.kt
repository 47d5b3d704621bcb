package app.items.ui

import actions.BindingViewAction
import actions.FragmentViewAction
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment
import databinding.ItemsListBinding
import handlers.SearchViewListenerAction
import app.clients.ui.ToolbarClickAction
import app.ext.setOnSafeClick

class BindViewLambda(
    private val fragment: ItemsListFragment
) : (ItemsListBinding) -> Unit {
    /**
     * Wires toolbar, create and save buttons plus search listeners; the numbers choose each
     * action's branch.
     */
    override fun invoke(binding: ItemsListBinding) {
        with(binding) {
            btnTopBarClose.setOnSafeClick(ToolbarClickAction(fragment, 1))
            btnCreateItem.setOnSafeClick(FragmentViewAction(fragment, 2))
            // The save action gets the binding rather than the fragment.
            btnTopBarSave.setOnSafeClick(BindingViewAction(binding, 2))
            searchView.setOnSearchViewListener(SearchViewListenerAction(fragment, 1))
            searchView.setOnQueryTextListener(SearchQueryListener(fragment))
        }
    }
}
