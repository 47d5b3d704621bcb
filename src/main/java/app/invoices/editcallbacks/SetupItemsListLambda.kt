/*
 * Sets up the invoice editor's item list. The fragment's documentItemsAdapter gets ItemClickLambda
 * as its click handler and is set on recyclerView, then swipe-to-delete is attached through
 * ItemTouchHelper with SwipeDeleteCallback.
 */
package app.invoices.editcallbacks

import androidx.recyclerview.widget.ItemTouchHelper
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import app.databinding.DetailFormBinding

class SetupItemsListLambda(
    private val fragment: EditInvoiceFragment,
) : (DetailFormBinding) -> Unit {
    override fun invoke(binding: DetailFormBinding) {
        with(fragment) {
            // prepare adapter
            val adapter = documentItemsAdapter
            adapter.onItemClick = ItemClickLambda(fragment)
            binding.recyclerView.adapter = adapter
        
            // tool for swiping items
            val callback = SwipeDeleteCallback(fragment, binding, requireContext())
            // ItemTouchHelper tracks swipe gestures on recyclerView and calls back into
            // SwipeDeleteCallback, which decides the allowed directions and handles the removal.
            ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
        }
    }
}
