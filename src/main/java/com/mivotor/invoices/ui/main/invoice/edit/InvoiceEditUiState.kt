/*
 * UI states the invoice edit screen renders, one sealed hierarchy under the shared `UiState` base.
 * Each case carries only the values for one part of the screen. Money cases hold strings that are
 * already formatted, so the view does no currency formatting.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import android.net.Uri
import app.viewmodel.UiState
import com.mivotor.invoices.data.entities.DocumentItem
import saldo.utils.entities.Currency

sealed class InvoiceEditUiState : UiState() {
    class ProgressState(val visible: Boolean) : InvoiceEditUiState()
    /**
     * Has no fields but is a class, so each instance is distinct, as with `HiddenState`.
     */
    class EmptyState : InvoiceEditUiState()
    class NoteState(val text: String?) : InvoiceEditUiState()
    /**
     * `items` is a `MutableList`, so any holder of this state can change the list it shows.
     */
    class ItemsState(
        val items: MutableList<DocumentItem>,
        val currency: Currency,
        val expanded: Boolean
    ) : InvoiceEditUiState()

    class TitleState(val title: String?) : InvoiceEditUiState()
    class TextState(val text: String) : InvoiceEditUiState()
    /**
     * `selectedId` is the chosen tax entry, and `disabledIds` lists the entries that cannot be
     * picked.
     */
    class TaxListState(
        val selectedId: Int,
        val disabledIds: List<Int>
    ) : InvoiceEditUiState()

    class DiscountState(
        val formattedValue: String
    ) : InvoiceEditUiState()

    class ShippingState(
        val formattedValue: String
    ) : InvoiceEditUiState()

    /**
     * `uri` is nullable, so there may be no photo to show.
     */
    class PhotoState(
        val title: String?,
        val visible: Boolean,
        val hint: String?,
        val note: String?,
        @JvmField val uri: Uri?
    ) : InvoiceEditUiState()

    class DialogState(
        val title: String?,
        val text: String?,
        val buttonText: String?,
        val hint: String?
    ) : InvoiceEditUiState()

    class HiddenState : InvoiceEditUiState()
    class PaidState(
        val paid: Boolean
    ) : InvoiceEditUiState()

    class SubtotalState(
        val formattedValue: String
    ) : InvoiceEditUiState()

    class AmountState(
        val formattedValue: String
    ) : InvoiceEditUiState()

    class SavingState(
        val title: String?,
        val subtitle: String?,
        val hint: String?
    ) : InvoiceEditUiState()

    class TotalState(
        val formattedValue: String
    ) : InvoiceEditUiState()

    class DateState(
        val date: String?
    ) : InvoiceEditUiState()

    class ColorState(
        val count: Int
    ) : InvoiceEditUiState()

    class NumberState(
        val number: String?
    ) : InvoiceEditUiState()
}
