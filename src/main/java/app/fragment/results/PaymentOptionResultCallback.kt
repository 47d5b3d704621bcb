package app.fragment.results

import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.BaseFragment

class PaymentOptionResultCallback(val fragment: BaseFragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {

        // Forwards a chosen PaymentMethodType to the fragment, which must implement
        // PaymentMethodListener; a missing result changes nothing.
        if (resultKey == "PaymentOptionEditor.PAYMENT_OPTION_TYPE") {
            val paymentOptionType =
                FragmentResults.consumeResult<PaymentMethodType>(fragment, resultKey)

            paymentOptionType?.let {
                (fragment as PaymentMethodListener).onPaymentMethodChanged(paymentOptionType)
            }
        }
    }
}
