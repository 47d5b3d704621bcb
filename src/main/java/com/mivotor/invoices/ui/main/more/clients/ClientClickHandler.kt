/*
 * Turns a client tap into an analytics event tagged with the place extra, then posts
 * ClientSelected on the fragment view model's event channel.
 */
package com.mivotor.invoices.ui.main.more.clients

import com.mivotor.invoices.data.entities.Client

class ClientClickHandler(
    private val fragment: ClientsListFragment
) : (Client) -> Unit {

    override fun invoke(item: Client) = with(fragment.viewModel) {
        analyticsCore.sendEvent("clientsList_client_clicked") {
            put(savedStateHandle.get<String>("Editor.PLACE_EXTRA"), "place")
        }
        eventChannel.value = ClientsAction.ClientSelected(item)
    }
}
