/*
 * Click listener that passes its bound client to the adapter's current onEditClick callback.
 */
package app.clients.list

import android.view.View
import com.mivotor.invoices.data.entities.Client

class ClientEditClick(
    private val adapter: ClientListAdapter,
    private val client: Client
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onEditClick(client)
    }
}
