/*
 * When invoked with its binding, wires the clients screen's close, create, save and search
 * controls to separate handler objects.
 */
package app.clients.ui

import callbacks.NoteActionLambda
import callbacks.ViewClickLambda
import app.databinding.ClientsListBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment

class ClientsListBinder(
    private val fragment: ClientsListFragment,
) : (ClientsListBinding) -> Unit {
    override fun invoke(ui: ClientsListBinding) {
        // The 0 selects ToolbarClickAction's clients branch, which posts a refresh action to the
        // view model.
        ui.btnTopBarClose.setOnSafeClick(ToolbarClickAction(fragment, 0))
        ui.btnCreateClient.setOnSafeClick { NoteActionLambda(fragment, 1)(it) }
        ui.btnTopBarSave.setOnSafeClick { ViewClickLambda(ui, 1)(it) }
        ui.searchView.setOnSearchViewListener(SearchStateListener(fragment, 0))
        ui.searchView.setOnQueryTextListener(ClientsSearchListener(fragment))
    }
}
