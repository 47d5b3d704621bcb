/*
 * Attaches click handlers to the close, create and save buttons through setOnSafeClick, and hooks
 * the search view to a state listener and to SearchQueryListener, which forwards typed text to the
 * view model's searchItems. The close handler is built once at bind time, while the create and
 * save handlers are built anew inside each click.
 */
package app.items.ui

import callbacks.NoteActionLambda
import callbacks.ViewClickLambda
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment
import app.databinding.ItemsListBinding
import app.clients.ui.SearchStateListener
import app.clients.ui.ToolbarClickAction
import app.ext.setOnSafeClick

class BindViewLambda(
    private val fragment: ItemsListFragment
) : (ItemsListBinding) -> Unit {
    override fun invoke(binding: ItemsListBinding) {
        with(binding) {
            btnTopBarClose.setOnSafeClick(ToolbarClickAction(fragment, 1))
            btnCreateItem.setOnSafeClick { NoteActionLambda(fragment, 2)(it) }
            btnTopBarSave.setOnSafeClick { ViewClickLambda(binding, 2)(it) }
            searchView.setOnSearchViewListener(SearchStateListener(fragment, 1))
            searchView.setOnQueryTextListener(SearchQueryListener(fragment))
        }
    }
}
