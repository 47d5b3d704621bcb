/*
 * Archives clients when they are swiped left in the list. Only client rows can be swiped. The
 * swiped row's client is archived through the fragment's view model, and a snackbar offers undo
 * built from the same position and client.
 */
package com.mivotor.invoices.ui.main.more.clients

import app.clients.ui.archiveClient
import app.clients.ui.ItemOrClientClickListener
import app.clients.list.ClientListAdapter
import app.clients.list.ListItem
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.mivotor.invoices.R
import app.swipe.SwipeActionCallback

class ClientSwipeCallback(
    private val adapter: ClientListAdapter,
    private val fragment: ClientsListFragment,
    private val rootView: View,
    context: Context,
) : SwipeActionCallback(context) {

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) =
        if (viewHolder is ClientListAdapter.ClientViewHolder)
            /**
             * Any other view holder returns 0, which disables swiping for that row.
             */
            ItemTouchHelper.LEFT else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        thresholdReached = false
        val position = viewHolder.absoluteAdapterPosition
        // If the item at this position is not a client item, the swipe ends without archiving or a
        // snackbar.
        val client = (adapter.peek(position) as? ListItem.ClientItem)?.client ?: return

        fragment.viewModel.launch(archiveClient(client, fragment.viewModel))

        Snackbar.make(rootView, fragment.getString(R.string.item_removed, client.name), Snackbar.LENGTH_LONG)
            .setAction(R.string.button_undo, ItemOrClientClickListener(fragment, position, client, 0))
            .show()
    }
}
