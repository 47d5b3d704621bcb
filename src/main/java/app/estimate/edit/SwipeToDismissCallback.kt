/*
 * Handles swipe-to-delete on document item rows. A left swipe looks up the item in the fragment's
 * adapter at the row's position, asks the view model to delete that position, and shows a long
 * snackbar. The snackbar's undo action gives the same item and position back through
 * DocumentItemDeleteClickListener. The movement flags block all swipes while the adapter is
 * locked.
 */
package app.estimate.edit

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.databinding.LargeFormBinding
import app.swipe.SwipeActionCallback
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

class SwipeToDismissCallback(
    private val fragment: EditEstimateFragment,
    private val binding: LargeFormBinding,
    context: Context,
) : SwipeActionCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Resets the base class's thresholdReached flag at the start of every handled swipe.
        thresholdReached = false

        val position = viewHolder.absoluteAdapterPosition
        // The item is read before onDeleteItem runs, so the snackbar text and the undo action both
        // use the entry that was at this position.
        val deletedItem = fragment.documentItemsAdapter.items[position]
        fragment.viewModel().onDeleteItem(position)
        binding.recyclerView.let { recyclerView ->
            val deletedItemName = deletedItem.itemName
            // The message includes the item's name. Undo passes the original position, for example
            // 2, so the item goes back into the slot it left.
            Snackbar.make(
                recyclerView, fragment.getString(
                    R.string.deleted_document_item_message, deletedItemName
                ), Snackbar.LENGTH_LONG
            ).setAction(
                R.string.undo,
                DocumentItemDeleteClickListener(fragment, deletedItem, position)
            ).show()
        }
    }

    /**
     * Rows are never dragged; when the adapter is not locked, only left swipes are allowed, so
     * onSwiped only sees left swipes.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // The flags are inverted from the name: enabled gives 0 (no movement), otherwise swipe
        // flags for ItemTouchHelper.LEFT.
        return when (fragment.documentItemsAdapter.locked) {
            true -> 0
            else -> ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
        }
    }
}
