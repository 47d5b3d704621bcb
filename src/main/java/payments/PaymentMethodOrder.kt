/*
 * Provides a comparison function that sorts payment method types by a fixed rank.
 */
package payments

import com.mivotor.invoices.data.entities.PaymentMethodType

object PaymentMethodOrder {
    /**
     * Compares the two ranks. For example, CHECK against CARD compares 0 with 3, giving a negative
     * result, so CHECK sorts first. A null or non-PaymentMethodType argument makes the cast throw.
     */
    @JvmStatic val instance = { type1: Any?, type2: Any? -> getOrder(type1 as PaymentMethodType).compareTo(getOrder(type2 as PaymentMethodType)) }

    // Checks, PayPal, bank transfer, then the rest
    private fun getOrder(type: PaymentMethodType) = when (type) {
        PaymentMethodType.CHECK -> 0
        PaymentMethodType.PAY_PAL -> 1
        PaymentMethodType.BANK_ACCOUNT -> 2
        else -> 3
    }
}
