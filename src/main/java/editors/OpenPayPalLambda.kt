package editors

import accounting.sync.PaymentOptionsLambda
import android.view.View
import app.ui.support.SyncController2.ErrorForwarder
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent

/**
 * PayPal button of the payment options: unsaved edits are saved first, then the loaded account is
 * handed on (AccountLoadedEvent, through PaymentOptionsLambda kind 1); without edits it is handed
 * on at once.
 */
class OpenPayPalLambda(private val fragment: EditLegalEntityPaymentOptionsFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        if (viewModel.formChanged) {
            val callback = PaymentOptionsLambda(viewModel, 1)
            viewModel.launchWithErrorHandler({
                val legalEntity = viewModel.buildEntityWithForm()
                viewModel.saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
                callback(legalEntity)
            }, ErrorForwarder(viewModel))
        } else {
            viewModel.getActionFlow().send(
                PaymentOptionsEvent.AccountLoadedEvent(viewModel.getLegalEntityId(), viewModel.payPalAccount)
            )
        }
    }
}
