/*
 * Handles a tap on a search result by storing a copy of the picked Client in the edit fragment's
 * view model, with a fresh id and the current time as creation time.
 */
package app.clientedit

import android.view.View
import android.widget.AdapterView
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui.main.more.clients.edit.EditClientFragment
import app.ext.randomUuid

class ClientPickListener(private val fragment: EditClientFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // the picked contact is taken over under a new id
        fragment.viewModel.client = (parent?.getItemAtPosition(position) as Client).copy(id = randomUuid(), createdAt = System.currentTimeMillis())
        // Called only after the copy is stored, so the view model sees the new client.
        fragment.viewModel.onClientChanged()
    }
}
