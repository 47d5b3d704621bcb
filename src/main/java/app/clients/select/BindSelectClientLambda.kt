/*
 * Sets up the client-selection screen. It builds a ClientListAdapter whose edit, delete and add
 * callbacks go back to the fragment, attaches a load-state listener, and installs the adapter on
 * rvClients. It then wires the top-bar buttons and the search view. BindClientsAdapterLambda later
 * casts this same adapter to submit paging data, so this binding has to run first. Query changes
 * go to ClientSearchListener, which replaces the view model's paging source.
 */
package app.clients.select

import app.clients.list.ClientListAdapter
import app.databinding.SearchBinding
import app.estimate.FragmentIndexLambda
import app.settings.lambdas.FragmentClickLambda
import app.settings.lambdas.SettingsActionLambda
import app.stripe.ScreenBindingLambda
import app.ext.setOnSafeClick
import app.ext.focusAndShowKeyboard
import callbacks.FragmentCallbackLambda
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import invoice.ui.handlers.ViewClickHandler

class BindSelectClientLambda(
    private val fragment: SelectClientFragment
) : (SearchBinding) -> Unit {
    override fun invoke(binding: SearchBinding) {
        val clientListAdapter = ClientListAdapter(ClientListAdapter.Config(true))
        clientListAdapter.onEditClick = FragmentIndexLambda(
            fragment,
            2
        )
        clientListAdapter.onDeleteClick = FragmentCallbackLambda(
            fragment,
            3
        )
        clientListAdapter.onAddClick = ViewClickHandler(fragment, 5)
        // The listener receives the adapter itself so that it can read itemCount when deciding
        // between the loading view and the empty state.
        clientListAdapter.addLoadStateListener(
            ClientsLoadStateLambda(
                clientListAdapter,
                binding,
                fragment
            )
        )
        binding.rvClients.adapter = clientListAdapter
        binding.btnTopBarClose.setOnSafeClick(ScreenBindingLambda(fragment, 3))
        binding.btnCreateClient.setOnSafeClick { FragmentClickLambda(fragment, 3)(it) }
        // The top-bar save button opens the search view and focuses its text field with the
        // keyboard shown.
        binding.btnTopBarSave.setOnSafeClick { binding.searchView.showSearch(true); binding.searchView.searchEditText.focusAndShowKeyboard() }
        val lambda = ClientEvent(fragment)
        val simpleSearchView = binding.searchView
        simpleSearchView.setOnSearchViewListener(lambda)
        simpleSearchView.setOnQueryTextListener(
            ClientSearchListener(
                fragment
            )
        )
    }
}
