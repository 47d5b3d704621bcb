/*
 * Fills the payment options form from the stored legal entity, then announces the result. It posts
 * whether PayPal is enabled and sends the four form values as a submit event.
 */
package paymentoptions

import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent2

class LoadPaymentOptionsJob(private val viewModel: EditLegalEntityPaymentOptionsViewModel) {

    suspend fun loadPaymentOptions() {
        // Throws IllegalArgumentException when no legal entity matches the id.
        val legalEntity = requireNotNull(
            viewModel.getLegalEntity(viewModel.getLegalEntityId())
        )
        val paymentOptions = legalEntity.paymentOptions
        // If the entity has no payment options, all four form fields become null.
        viewModel.formCheck = paymentOptions?.check
        viewModel.formPaypalEmail = paymentOptions?.paypalEmail
        viewModel.formBankTransfer = paymentOptions?.bankTransfer
        viewModel.formOther = paymentOptions?.other
        // Blank counts as disabled, so an email of " " posts false.
        val isPayPalEnabled = !viewModel.formPaypalEmail.isNullOrBlank()
        viewModel.paypalLiveData.value.postValue(
            PaymentOptionsEvent2.PaymentOptionToggled(
                isPayPalEnabled
            )
        )
        viewModel.getActionFlow().send(
            PaymentOptionsEvent.SubmitDetailsEvent(
                viewModel.formCheck,
                viewModel.formPaypalEmail,
                viewModel.formBankTransfer,
                viewModel.formOther
            )
        )
    }
}
