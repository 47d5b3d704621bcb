/*
 * Defines the closed set of events an item edit screen can emit: items loaded, saved, dismissed,
 * and one event per edited field carrying its new value. Because every case extends UiState, these
 * events can be passed wherever that state type is expected.
 */
package com.mivotor.invoices.ui.main.more.items.edit

import app.viewmodel.UiState
import com.mivotor.invoices.data.entities.Item
import saldo.utils.entities.Money

sealed class ItemEditEvent : UiState() {
    class ItemsLoaded(val items: List<Item>) : ItemEditEvent()
    class Saved() : ItemEditEvent()

    class PriceChanged(val price: Money) : ItemEditEvent()
    class QuantityChanged(val quantity: Double?) : ItemEditEvent()
    class CodeChanged(val code: String?) : ItemEditEvent()
    class TaxableChanged(val taxable: Boolean) : ItemEditEvent()
    class NoteChanged(val text: String, val flag: Boolean) : ItemEditEvent()

    class TitleChanged(val text: String) : ItemEditEvent()
    class NameChanged(val text: String?) : ItemEditEvent()
    class BarcodeChanged(val barcode: String?) : ItemEditEvent()

    class Dismissed() : ItemEditEvent()

}
