package payments

import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.data.entities.getOrder

object PaymentMethodOrder {
    /**
     * Orders payment method types by their getOrder rank, ascending; equal ranks compare as zero.
     */
    @JvmStatic val instance = { type1: PaymentMethodType, type2: PaymentMethodType -> getOrder(type1).compareTo(getOrder(type2)) }
}
