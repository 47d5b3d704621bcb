package app.items.ui

import androidx.paging.PagingData as y0_2
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment
import app.databinding.ItemsListBinding

/**
 * Submits the paged items to the recycler's adapter, bound to the fragment view lifecycle.
 */
class AttachAdapterLambda(
    private val fragment: ItemsListFragment,
    private val items: y0_2<Item>
) : (ItemsListBinding) -> Unit {
    /**
     * Assumes the recycler's adapter is already an ItemsListAdapter; otherwise the cast throws.
     */
    override fun invoke(binding: ItemsListBinding) {
        (binding.recycler.adapter as ItemsListAdapter)
            .submitData(fragment.viewLifecycleOwner.lifecycle, items)
    }
}
