/*
 * Handles the result of saving an item for EditItemViewModel. It is invoked with the returned item
 * and an optional error. On failure it sends ShowError. Otherwise it logs item_saved, then sends
 * EditItem with the returned item or Cancel, depending on the RETURN_ITEM flag in the saved state.
 */
package com.mivotor.invoices.ui.main.more.items.edit

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction.Cancel as ItemEventClose
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction.EditItem as ItemEventSetItem
import com.mivotor.invoices.ui.main.more.items.edit.EditItemAction.ShowError as ItemEventShowMessage

class OnItemSavedHandler(
    val viewModel: EditItemViewModel,
    val item: Item?
) : (Item, Throwable?) -> Unit {
    override fun invoke(returned: Item, e: Throwable?) {
        viewModel.apply {
            // A non-null error takes precedence even though a returned item is also passed.
            if (e != null) {
                events.send(ItemEventShowMessage())
            } else {
                analyticsCore.sendEvent("item_saved", EmptyPropertiesBlock)
                // With RETURN_ITEM set, the caller gets the returned (saved) item.
                if (savedStateHandle.get<Boolean>("ItemEditor.RETURN_ITEM") == true) {
                    events.send(ItemEventSetItem(returned))
                } else {
                    events.send(ItemEventClose.INSTANCE)
                }
            }
        }
    }
}
