package app.items.ui

import com.mivotor.invoices.ui.main.more.items.ItemsListFragment


/**
 * Entry point of the fragment component that injects ItemsListFragment.
 */
interface ItemsListFragmentComponent {
    fun inject(itemsListFragment: ItemsListFragment)
}
