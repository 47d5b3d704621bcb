/*
 * Defines the closed set of one-shot events the invoice screens react to: navigation, previews of
 * a message or HTML, error and message banners, payment selection, and an acknowledgement. Because
 * the class is sealed, a when over it can be exhaustive; objects carry no data, while classes
 * carry an id or content.
 */
package com.mivotor.invoices.ui.main.invoice

import androidx.annotation.DrawableRes
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.data.entities.Payment
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

sealed class InvoiceEvent {

    object Dismiss : InvoiceEvent()

    class EditInvoice(val invoiceId: String) : InvoiceEvent()

    class OpenInvoice(val invoiceId: String) : InvoiceEvent()

    object NavigateBack : InvoiceEvent()

    class SendInvoice(val invoiceId: String) : InvoiceEvent()

    class ShowMessagePreview(val messagePreview: MessagePreview) : InvoiceEvent()

    class ShareMessagePreview(val messagePreview: MessagePreview) : InvoiceEvent()

    class ShowHtmlPreview(val html: String) : InvoiceEvent()

    class ShowError(val text: String, val buttonText: String) : InvoiceEvent() {
        val iconRes: Int = R.drawable.blend_hourglass_medium
        val colorRes: Int = 2130968644
    }

    class PaymentSelected(
        val payment: Payment,
        val currency: Currency,
        val money: Money?
    ) : InvoiceEvent()

    /**
     * action is the callback ActionInvoker runs, and colorRes is fixed to the same value as
     * ShowError's.
     */
    class ShowMessage(
        @DrawableRes val iconRes: Int,
        val text: String,
        val actionButtonText: String,
        val buttonText: String,
        val action: () -> Unit

    ) : InvoiceEvent() {
        val colorRes: Int = 2130968644
    }

    /**
     * Sent by loadHistoryCoroutine after the optional history load.
     */
    object Acknowledge : InvoiceEvent()
}
