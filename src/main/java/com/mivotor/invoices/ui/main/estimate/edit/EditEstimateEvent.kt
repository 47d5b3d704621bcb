/*
 * A closed set of one-shot messages that the edit-estimate view model posts to its screen through
 * eventChannel, as the archive, conditional-save and mark-sent extensions do. Events with no
 * payload are singleton objects, while events that carry data are classes built fresh for each
 * post, and a when over the sealed type must cover every subclass.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import androidx.annotation.DrawableRes

import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Shipping
import com.mivotor.invoices.data.entities.Tax
import com.mivotor.invoices.data.entities.TaxType

import org.joda.time.DateTime

import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * Events sent by [EditEstimateViewModel].
 */
sealed class EditEstimateEvent {
    object ShowProgressEvent : EditEstimateEvent()

    /**
     * The estimate defaults to null, so this event can be sent with nothing to show.
     */
    class ShowEstimateEvent(val estimate: Estimate? = null) : EditEstimateEvent()

    /**
     * conditionalSave passes isSaved here, so a saved estimate makes the screen editable; the
     * default is false.
     */
    class SetEditableEvent(val editable: Boolean = false) : EditEstimateEvent()

    object NavigateBackEvent : EditEstimateEvent()

    /**
     * Carries only the id; archiveEstimate posts it after the archived estimate has been saved.
     */
    class PreviewEstimateEvent(val estimateId: String) : EditEstimateEvent()

    /**
     * action is required, while dismissAction may be null when dismissing needs no callback.
     */
    class ShowDialogEvent(
        @DrawableRes val iconRes: Int,
        val text: String,
        val actionButtonText: String,
        val buttonText: String,
        val action: () -> Unit,
        val dismissAction: (() -> Unit)?
    ) : EditEstimateEvent() {
        // Fixed theme attribute resource id
        val themeAttr: Int = 2130968644
    }

    class EstimateStatusChangeEvent(val estimateId: String, val enabled: Boolean) : EditEstimateEvent()

    /**
     * markEstimateSent posts this with enabled false once the estimate is saved and a sync is
     * queued.
     */
    class EstimateSentChangeEvent(val estimateId: String, val enabled: Boolean) : EditEstimateEvent()

    /**
     * Unlike the object events, this is a class, so every refresh is a distinct instance.
     */
    class RefreshEvent : EditEstimateEvent()

    class DiscountChangeEvent(
        val discount: Discount?,
        val subtotal: Money,
        val currency: Currency
    ) : EditEstimateEvent()

    class ShippingChangeEvent(
        val shipping: Shipping?,
        val currency: Currency
    ) : EditEstimateEvent()

    class NotesChangeEvent(val notes: String? = null) : EditEstimateEvent()

    /**
     * item and position are both nullable, so one event type covers changes with or without a
     * concrete item and slot.
     */
    class DocumentItemChangeEvent(
        val docId: String,
        val item: DocumentItem?,
        val position: Int?,
        val currency: Currency,
        val taxType: TaxType,
        val isAnimated: Boolean,
        val tax: Tax?
    ) : EditEstimateEvent()

    class DocumentNumberChangeEvent(
        val number: String,
        val issueDate: DateTime,
        val currency: Currency,
        val docId: String
    ) : EditEstimateEvent()

    class DocumentTaxChangeEvent(
        val docId: String,
        val currency: Currency,
        val taxType: TaxType,
        val isAnimated: Boolean,
        val tax: Tax?
    ) : EditEstimateEvent()

    class TaxChangeEvent(
        val tax: Tax?,
        val taxType: TaxType,
        val isAnimated: Boolean
    ) : EditEstimateEvent()

    object CloseScreenEvent : EditEstimateEvent()

    object DiscardChangesEvent : EditEstimateEvent()

    /** The editor's delete button was pressed. */
    object Delete : EditEstimateEvent()

    class PhotosChangedEvent(
        val photos: MutableList<String>,
        invoiceId: String
    ) : EditEstimateEvent()
}
