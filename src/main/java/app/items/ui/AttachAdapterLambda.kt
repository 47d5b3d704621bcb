package app.items.ui

import K1.y0_2
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.main.more.items.ItemsListFragment
import databinding.ItemsListBinding

/**
 * Submits the paged items to the recycler's adapter, bound to the fragment lifecycle.
 */
class AttachAdapterLambda(
    private val fragment: ItemsListFragment,
    private val items: y0_2<Item>
) : (ItemsListBinding) -> Unit {
    /**
     * Assumes the recycler's adapter is already an ItemsListAdapter; otherwise the cast throws.
     */
    override fun invoke(binding: ItemsListBinding) {
        (binding.recyclerView.adapter as ItemsListAdapter)
            .e(fragment.lifecycle, items)
    }
}
