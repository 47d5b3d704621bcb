/*
 * Wires the item list of the large form: the fragment's adapter gets the click handler and is set
 * on the recycler view, and an ItemTouchHelper attaches swipe handling.
 */
package app.estimate.edit

import androidx.recyclerview.widget.ItemTouchHelper
import app.databinding.LargeFormBinding
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

class EditEstimateUiSetup(
    private val fragment: EditEstimateFragment,
) : (LargeFormBinding) -> Unit {

    override fun invoke(binding: LargeFormBinding) {
        fragment.documentItemsAdapter.onItemClick = DocumentItemClickLambda(fragment)
        binding.recyclerView.adapter = fragment.documentItemsAdapter
        // The swipe callback indexes into the same fragment adapter set just above, so a swiped
        // position maps to an entry of its items list.
        SwipeToDismissCallback(
            fragment = fragment, context = fragment.requireContext(), binding = binding
        ).let { callback ->
            ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
        }
    }
}
