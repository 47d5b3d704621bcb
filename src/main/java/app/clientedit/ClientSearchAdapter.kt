/*
 * Supplies a filterable list of clients found by a contact search, with one row per client. The
 * filter runs the search for each query, and its results replace the adapter's private list.
 * getCount, getItem and getView all read that private list rather than the ArrayAdapter's own
 * storage, so the two are kept apart.
 */
package app.clientedit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import app.clients.search.ContactSearchDependencies
import app.ext.inflate
import ui.util.setVisible
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import saldo.utils.view.TwoLineRowSimple

class ClientSearchAdapter(context: Context, val searchClientsFromAddressBook: ContactSearchDependencies) : ArrayAdapter<Client>(context, R.layout.list_item_twoLine), Filterable {

    /**
     * Filled only in publishResults; every position passed to getItem and getView must fall inside
     * this list.
     */
    private val clients = ArrayList<Client>()

    override fun getCount() = clients.size

    override fun getFilter() = object : Filter() {
        // Android's Filter runs performFiltering off the main thread, so blockingGet waits there
        // for the search. A null query gives an empty result without searching.
        override fun performFiltering(charSequence: CharSequence?) = FilterResults().also {
            // duplicate contacts are dropped by their unique hash
            val list = charSequence?.let { query -> searchClientsFromAddressBook.invoke(query.toString()).blockingGet().distinctBy { it.uniqueHash } } ?: emptyList<Client>()
            it.values = list
            it.count = list.size
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // A positive count replaces the list and refreshes the rows. A null result or a count
            // of zero clears the list and invalidates instead; for example, a query that matches
            // no contacts leaves the list empty.
            filterResults?.takeIf { it.count > 0 }?.run {
                clients.clear()
                clients.addAll((values as List<*>).filterIsInstance<Client>())
                notifyDataSetChanged()
            } ?: run {
                clients.clear()
                notifyDataSetInvalidated()
            }
        }
    }

    override fun getItem(position: Int) = clients[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) = (convertView ?: parent.inflate(R.layout.list_item_twoLine)).apply {
        val text = findViewById<TwoLineRowSimple>(R.id.twoLineText)
        val btnAdd = findViewById<ImageView>(R.id.image)

        val client = clients[position]
        // Picks the first non-empty value of email, mobile phone and phone. For example, a client
        // with no email but a mobile number shows the mobile number.
        val secondary = when {
            !client.email.isNullOrEmpty() -> client.email
            !client.mobilePhone.isNullOrEmpty() -> client.mobilePhone
            !client.phone.isNullOrEmpty() -> client.phone
            else -> null
        }

        text.text = client.name
        if (secondary != null && secondary.isNotEmpty()) {
            text.secondaryText = secondary
            text.isSecondaryVisible = true
        } else {
            text.isSecondaryVisible = false
        }

        // The row's image view is hidden for every client in this list.
        btnAdd.setVisible(false)
    }
}
