/*
 * Applies payment editor results. The received key decides whether the removed Payment goes to
 * onPaymentAdded or onPaymentRemoved on the fragment as a PaymentListener. The add and delete keys
 * hold separate values, and a missing value or another key does nothing.
 */
package app.fragment.results

import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.ui.base.BaseFragment

class PaymentResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {

        when (resultKey) {
            "PaymentEditor.ADD_PAYMENT" -> {
                val payment =
                    FragmentResults.consumeResult<Payment>(fragment, resultKey)

                payment?.let {

                    (fragment as PaymentListener).onPaymentAdded(payment)
                }
            }


            "PaymentEditor.DELETE_PAYMENT" -> {
                val payment =
                    FragmentResults.consumeResult<Payment>(fragment, resultKey)

                payment?.let {
                    (fragment as PaymentListener).onPaymentRemoved(payment)
                }
            }
        }

    }
}
