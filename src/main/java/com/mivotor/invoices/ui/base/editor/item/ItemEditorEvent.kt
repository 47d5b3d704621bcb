/*
 * Sealed set of events the item editor reports: the objects carry no data, while the classes carry
 * a document item, its list position or a quantity that may be null.
 */
package com.mivotor.invoices.ui.base.editor.item

import com.mivotor.invoices.data.entities.DocumentItem

sealed class ItemEditorEvent {
    object CancelEditEvent : ItemEditorEvent()
    class ItemSelectedEvent(val item: DocumentItem) : ItemEditorEvent()
    class ItemPositionEvent(val item: DocumentItem, val position: Int) : ItemEditorEvent()
    class QuantityChangedEvent(val value: Int?) : ItemEditorEvent()
    object SaveItemEvent : ItemEditorEvent()
    object AddItemEvent : ItemEditorEvent()
    object DeleteItemEvent : ItemEditorEvent()
}
