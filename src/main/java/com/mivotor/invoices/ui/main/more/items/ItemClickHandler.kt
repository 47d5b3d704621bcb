/*
 * Reports an item tap to analytics, then posts a clone of the tapped item as an ItemSelected
 * action on the fragment's view model's click event.
 */
package com.mivotor.invoices.ui.main.more.items

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.entities.Item

internal class ItemClickHandler(private val fragment: ItemsListFragment) : (Item) -> Unit {
    override fun invoke(item: Item) {
        val viewModel = fragment.viewModel
        viewModel.analyticsCore.sendEvent("itemsList_item_clicked", EmptyPropertiesBlock)
        viewModel.clickLiveData.value = ItemsListAction.ItemSelected(item.clone())
    }
}
