package app.brisanex

import app.billing.PurchaseSyncListener
import f8.p_2

internal object SsoPurchaseSendLambda : Function1<Boolean, p_2<Boolean>> {
    /**
     * When sending is off, yields an already-completed false instead of touching billing.
     */
    override fun invoke(shouldSendPurchaseToSSO: Boolean): p_2<Boolean> = if (shouldSendPurchaseToSSO) {
        // Single created with the listener as its subscribe callback
        s8.a_2(PurchaseSyncListener(PurchaseUpdates.billingLazy.value))
    } else p_2.c(false)
}
