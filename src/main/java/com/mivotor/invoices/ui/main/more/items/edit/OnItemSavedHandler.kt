package com.mivotor.invoices.ui.main.more.items.edit

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.main.more.items.edit.ClientEvent.ItemEventClose
import com.mivotor.invoices.ui.main.more.items.edit.ClientEvent.ItemEventSetItem
import com.mivotor.invoices.ui.main.more.items.edit.ClientEvent.ItemEventShowMessage

class OnItemSavedHandler(
    val viewModel: EditItemViewModel,
    val item: Item?
) : (Item, Throwable?) -> Unit {
    override fun invoke(returned: Item, e: Throwable?) {
        viewModel.apply {
            // On failure only a message is shown; the screen stays open so the user can retry.
            if (e != null) {
                events.i(ItemEventShowMessage())
            } else {
                analyticsCore.sendEvent("item_saved", EmptyPropertiesBlock.INSTANCE)
                // With RETURN_ITEM set, the caller gets the item passed to this handler, not the
                // returned one.
                if (savedStateHandle.b<Boolean>("ItemEditor.RETURN_ITEM") == true) {
                    events.i(ItemEventSetItem(this@OnItemSavedHandler.item))
                } else {
                    events.i(ItemEventClose)
                }
            }
        }
    }
}
