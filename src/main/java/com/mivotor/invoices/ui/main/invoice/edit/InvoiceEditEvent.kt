/*
 * Events the invoice edit screen reacts to, each a case of one sealed hierarchy so a `when` over
 * them can cover every case. Cases without data are singleton objects, which compare by identity.
 * Cases with data carry what the matching editor needs, such as document id, currency and the
 * current tax or discount. Fields marked `@JvmField` are plain fields to Java callers, with no
 * getters.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Shipping
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType
import org.joda.time.DateTime
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

sealed class InvoiceEditEvent {
    /**
     * `loading` defaults to false, so `LoadingEvent()` with no argument means loading is off.
     */
    class LoadingEvent(
        val loading: Boolean = false
    ) : InvoiceEditEvent()

    /**
     * `item` and `quantity` are nullable, so the same event serves a new item with nothing filled
     * in and an existing one. Tax type, taxable flag and tax travel with it so the item editor can
     * apply tax.
     */
    class EditItemEvent(
        val docId: String,
        @JvmField val item: DocumentItem?,
        val quantity: Int?,
        val currency: Currency,
        @JvmField val taxType: TaxType,
        val taxable: Boolean,
        @JvmField val tax: Tax?
    ) : InvoiceEditEvent()

    class EditTaxEvent(
        val docId: String,
        val currency: Currency,
        @JvmField val taxType: TaxType,
        @JvmField val taxable: Boolean,
        @JvmField val tax: Tax?
    ) : InvoiceEditEvent()

    /**
     * `issueDate` is required, but `dueDate` may be null, so an invoice without a set due date can
     * still be edited.
     */
    class EditDueDateEvent(
        val number: String,
        @JvmField val issueDate: DateTime,
        @JvmField val dueDate: DateTime?,
        val dueType: DueType,
        val currency: Currency,
        val docId: String
    ) : InvoiceEditEvent()

    class EditNoteEvent(
        val note: String? = null
    ) : InvoiceEditEvent()

    /**
     * The subtotal goes along with the discount so the editor has the amount the discount applies
     * to.
     */
    class EditDiscountEvent(
        @JvmField val discount: Discount?,
        val subtotal: Money,
        val currency: Currency
    ) : InvoiceEditEvent()

    class EditShippingEvent(
        @JvmField val shipping: Shipping?,
        val currency: Currency
    ) : InvoiceEditEvent()

    class EditItemTaxEvent(
        @JvmField val tax: Tax?,
        @JvmField val taxType: TaxType,
        val taxable: Boolean
    ) : InvoiceEditEvent()

    class PhotosEvent(
        @JvmField val photos: List<String>,
        invoiceId: String
    ) : InvoiceEditEvent()

    class ClearInvoiceEvent(
        val invoice: Invoice? = null
    ) : InvoiceEditEvent()

    /**
     * A class, not an object, so each `DismissEvent()` is a distinct instance.
     */
    class DismissEvent : InvoiceEditEvent()

    object SaveEvent : InvoiceEditEvent()

    object ShowDatePickerEvent : InvoiceEditEvent()

    object AddPhotoEvent : InvoiceEditEvent()

    class MarkSentEvent(
        val invoiceId: String,
        val sent: Boolean
    ) : InvoiceEditEvent()

    class MarkPaidEvent(
        val invoiceId: String,
        val paid: Boolean
    ) : InvoiceEditEvent()

    class DeleteInvoiceEvent(
        val invoiceId: String
    ) : InvoiceEditEvent()

    /**
     * Holds two callbacks. `dismissAction` may be null, while `action` is always present.
     */
    class ShowDialogEvent(
        val titleRes: Int,
        val text: String,
        val actionButtonText: String,
        val buttonText: String,
        val action: () -> Unit,
        val dismissAction: (() -> Unit)?
    ) : InvoiceEditEvent() {
        val iconRes = 2130968644
    }

    object CloseEvent : InvoiceEditEvent()

    object ConfirmDelete : InvoiceEditEvent()

    /** Add or change the invoice's business. */
    object OpenBusinessEvent : InvoiceEditEvent()

    /** Set up online payments (Stripe, PayPal) for the business. */
    object OpenOnlinePaymentsEvent : InvoiceEditEvent()

    object BackEvent : InvoiceEditEvent()
}
