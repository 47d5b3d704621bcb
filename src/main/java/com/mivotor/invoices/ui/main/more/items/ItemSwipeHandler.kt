/*
 * Handles a swipe on an items list row. It archives the swiped item through the view model and
 * shows a long snackbar. The snackbar's undo action is built from the fragment, the row's position
 * and the item.
 */
package com.mivotor.invoices.ui.main.more.items

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.clients.ui.ItemOrClientClickListener
import app.items.ui.archiveItem
import app.items.ui.ItemsListAdapter
import app.swipe.SwipeActionCallback
import com.google.android.material.snackbar.Snackbar
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Item

internal class ItemSwipeHandler(
    private val adapter: ItemsListAdapter, private val fragment: ItemsListFragment,
    private val view: View, context: Context) : SwipeActionCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Clears the inherited thresholdReached flag before the swipe is acted on.
        thresholdReached = false
        val absoluteAdapterPosition: Int = viewHolder.absoluteAdapterPosition
        // If the adapter holds no item at that position, the swipe stops here with no archive and
        // no snackbar.
        val item: Item = adapter.peek(absoluteAdapterPosition) ?: return
        val viewModel = fragment.viewModel
        // Archiving is handed to the view model's launch, and the snackbar is built right after
        // that call.
        viewModel.launch { viewModel.archiveItem(item) }
        val string = fragment.getString(R.string.format_item_archived, item.name)
        Snackbar.make(view, string, Snackbar.LENGTH_LONG).setAction(R.string.undo,
            ItemOrClientClickListener(fragment, absoluteAdapterPosition, item, 1)
        ).show()
    }
}
