package app.invoice.view

import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.main.invoice.InvoiceEvent

/** Whether the invoice screen posts its history again on a reload: always. */
object HistoryToggle {
    val isOn: Boolean = true
}

/** The invoice screen's events as loadHistoryCoroutine sends them: posted to its event stream. */
class InvoiceEventChannel(private val events: SingleLiveEvent<InvoiceEvent>) {
    fun trySend(event: InvoiceEvent) = events.postValue(event)
}
