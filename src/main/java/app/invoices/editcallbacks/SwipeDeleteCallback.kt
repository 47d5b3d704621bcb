/*
 * Swipe-to-delete for invoice item rows. A left swipe removes the item through the view model and
 * shows a Snackbar whose action puts it back at the same position through UndoDeleteItemListener.
 * No swipe is possible while the adapter is locked.
 */
package app.invoices.editcallbacks

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import app.databinding.DetailFormBinding
import app.swipe.SwipeActionCallback

class SwipeDeleteCallback(
    private val fragment: EditInvoiceFragment,
    private val binding: DetailFormBinding,
    context: Context,
) : SwipeActionCallback(context) {
    
    /**
     * Returning 0 allows no swipe direction, so a locked adapter ignores swipes; otherwise only
     * left swipes count.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (fragment.documentItemsAdapter.locked) 0 else (ItemTouchHelper.LEFT)
    
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The base class's thresholdReached flag is reset before the swipe is handled.
        thresholdReached = false
        
        val itemPosition = viewHolder.absoluteAdapterPosition
        // The item is read from the adapter before removeItem runs, so the Snackbar text and the
        // undo listener still hold it after it is removed.
        val item = fragment.documentItemsAdapter.items[itemPosition]
        
        val removePosition = itemPosition
        fragment.viewModel.removeItem(removePosition)
        
        // The message formats the removed item's name, and the undo action gets the item and the
        // position it was removed from.
        Snackbar.make(
            binding.recyclerView,
            fragment.getString(2132018187, item.itemName),
            Snackbar.LENGTH_LONG
        )
            .setAction(2132018609, UndoDeleteItemListener(fragment, item, removePosition))
            .show()
    }
}
