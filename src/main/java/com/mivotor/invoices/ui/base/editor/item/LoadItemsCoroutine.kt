/*
 * Loads the autocomplete items on the IO dispatcher, then posts them as an ItemsLoadedState to the
 * view model's optionsState.
 */
package com.mivotor.invoices.ui.base.editor.item

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditDocumentItemViewModel.loadItems() {
    optionsState.setValue(
        ItemEditorState.ItemsLoadedState(withContext(Dispatchers.IO) {
            app.items.LoadItemsCoroutine(getAutocompleteItems)()
        })
    )
}
