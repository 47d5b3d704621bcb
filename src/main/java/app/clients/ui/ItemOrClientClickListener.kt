/*
 * Handles a tap on a row of either the clients or the items list by storing the row position on
 * the fragment and asking its view model to unarchive the row's payload.
 */
package app.clients.ui

import android.os.Parcelable
import android.view.View
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.base.binding.BindingScrolledFragment
import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment

class ItemOrClientClickListener(
    private val fragment: BindingScrolledFragment<*>,
    private val position: Int,
    private val payload: Parcelable,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 handles a client row, any other value an item row
        when (actionType) {
            // This branch needs a ClientsListFragment and a Client payload; the else branch needs
            // an ItemsListFragment and an Item, and any mismatch makes a cast throw.
            0 -> {
                (fragment as ClientsListFragment).pendingPosition = position

                fragment.viewModel.unarchiveClient(
                    client = payload as Client,
                )
            }
            else -> {
                (fragment as ItemsListFragment).selectedItemId = position

                fragment.viewModel.unarchiveItem(
                    item = payload as Item,
                )
            }
        }
    }
}
