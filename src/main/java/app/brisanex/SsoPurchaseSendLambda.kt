/*
 * Chooses between a listener-driven purchase sync and an immediate false result.
 */
package app.brisanex

import app.billing.PurchaseSyncListener
import io.reactivex.rxjava3.core.Single as p_2

internal object SsoPurchaseSendLambda : Function1<Boolean, p_2<Boolean>> {
    /**
     * With true, the billing value is read now, but the listener runs only on each subscription.
     */
    override fun invoke(shouldSendPurchaseToSSO: Boolean): p_2<Boolean> = if (shouldSendPurchaseToSSO) {
        // Single created with the listener as its subscribe callback
        io.reactivex.rxjava3.internal.operators.single.SingleCreate(PurchaseSyncListener(PurchaseUpdates.billingLazy.value))
    } else p_2.just(false)
}
