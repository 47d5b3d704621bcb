package paymentoptions

import app.viewmodel.UiState
import com.mivotor.invoices.data.entities.IntegrationState

/** States of the older payment-options screen; each has its own live data in the view model. */
open class PaymentOptionsState : UiState() {
    data class StripeState(val state: IntegrationState) : PaymentOptionsState()
    data class PayPal(val payload: String?) : PaymentOptionsState()
    data class Check(val payload: String?) : PaymentOptionsState()
    data class BankAccount(val payload: String?) : PaymentOptionsState()
    data class Other(val payload: String?) : PaymentOptionsState()
    data class FinishButton(val showButton: Boolean, val text: String) : PaymentOptionsState()
    data class OpenInstruction(val openStripeConnectionFlow: Boolean, val docType: Int) : PaymentOptionsState()
}
