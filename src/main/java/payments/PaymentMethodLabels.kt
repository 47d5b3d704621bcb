/*
 * Maps a payment method type to its display label, read from the string resources of the given
 * Context.
 */
package payments

import android.content.Context
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.PaymentMethodType

class PaymentMethodLabels(private val ctx: Context) {
    /**
     * A null type, or any type not listed below, falls back to the generic "other" string. For
     * example, labelFor(null) returns R.string.text_other.
     */
    fun labelFor(type: PaymentMethodType?): String = when (type) {
        PaymentMethodType.BANK_ACCOUNT -> ctx.getString(R.string.paymentMethod_bankAccount)
        PaymentMethodType.PAY_PAL -> ctx.getString(R.string.paymentMethod_payPal)
        PaymentMethodType.CARD -> ctx.getString(R.string.paymentMethod_card)
        PaymentMethodType.CASH -> ctx.getString(R.string.paymentMethod_cash)
        PaymentMethodType.CHECK -> ctx.getString(R.string.paymentMethod_check)
        PaymentMethodType.STRIPE -> ctx.getString(R.string.paymentMethod_stripe)
        else -> ctx.getString(R.string.text_other)
    }
}
