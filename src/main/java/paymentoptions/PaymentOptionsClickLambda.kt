/*
 * Click handler for two screens, chosen by switchId. With 0 on the payment options editor, it
 * saves the legal entity when the form has changed; otherwise it asks the view model to load the
 * account for the entity's id. Any other id sends ClearEvent to the PayPal integration screen.
 */
package paymentoptions

import accounting.sync.EntitySaveLambda
import android.view.View
import app.ui.support.SyncController2.ErrorForwarder as WebViewTouchListener
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationFragment

private typealias ClickListener = (view: View) -> Unit
class PaymentOptionsClickLambda(private val target: BindingBaseFragment<*>?, private val switchId: Int) : ClickListener {
    override fun invoke(view: View) {
        when(switchId) {
            0 -> {
    // The target must be this fragment type; any other type or null makes the cast throw.
    val fragment = target as EditLegalEntityPaymentOptionsFragment
    val viewModel = fragment.viewModel
    val formChanged = viewModel.formChanged
    if (formChanged) {
        val callback = EntitySaveLambda(viewModel, 1)
        val errorHandler = WebViewTouchListener(viewModel)
        // Failures in this block go to errorHandler, so callback only receives an entity that was
        // built and timestamped.
        viewModel.launchWithErrorHandler({
            val legalEntity = viewModel.buildEntityWithForm()
            viewModel.saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
            callback(legalEntity)
        }, errorHandler)
    }
    else if (!formChanged) {
      viewModel.getActionFlow().send(PaymentOptionsEvent.LoadAccountEvent(viewModel.getLegalEntityId()))
    }
}
  else -> {
    val fragment = target as PayPalIntegrationFragment
    with(fragment) {
        viewModel.events.setValue(PayPalIntegrationEvent.ClearEvent)
    }
}
        }
    }
}
