/*
 * One function object serves three callbacks picked by lambdaIndex, casting target and input per
 * case. Index 0 stores an edited PayPal email after marking the form changed. Index 1 sends
 * CloseEvent to the PayPal integration screen. Any other index turns a measured size into an
 * offset.
 */
package paymentoptions

import android.view.View
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationFragment

class PaymentOptionsEditLambda(private val target: Any?, private val lambdaIndex: Int) :
    Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        when (lambdaIndex) {
            0 -> {
                // A null input is kept and stored as a null email.
                val paypalEmail = input as String?
                val fragment = target as EditLegalEntityPaymentOptionsFragment
                with(fragment) {
                    viewModel.markFormChanged()
                    viewModel.formPaypalEmail = paypalEmail
                }
                return Unit
            }

            1 -> {
                input as View
                val fragment = target as PayPalIntegrationFragment
                with(fragment) {
                    viewModel.events.setValue(PayPalIntegrationEvent.CloseEvent)
                }
                return Unit
            }

            else -> {
                val size = input as IntSize
                val offsetFunction = target as (Int) -> Int
                // X is always 0; for height 200 and a target of { -it }, the result is
                // IntOffset(0, -200).
                return IntOffset(0, offsetFunction(size.height))
            }
        }
    }
}
