/*
 * Click listener that passes its bound client to the adapter's current onAddClick callback.
 */
package app.clients.list

import android.view.View
import com.mivotor.invoices.data.entities.Client

class ClientAddClick(
    private val adapter: ClientListAdapter,
    private val client: Client
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onAddClick(client)
    }
}
