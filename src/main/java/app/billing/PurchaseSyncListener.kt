/*
 * An RxJava 3 Single source that updatePurchaseState runs. It reads every local purchase, sends
 * each unsent one to the SSO subscriptions service one at a time, writes back whether it is now
 * sent, and emits whether all attempted purchases succeeded. Every network call blocks the
 * subscribing thread.
 */
package app.billing

import app.auth.AuthModule
import app.brisanex.DeviceIdProvider
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import saldo.auth.sso.entities.subscription.SubscriptionRequest

/**
 * owner must be a BillingRepository.
 */
internal class PurchaseSyncListener(private val owner: Any) : SingleOnSubscribe<Boolean> {

    // Sends every unsynced local purchase to SSO and emits whether all of them are synced now.
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        val repository = owner as BillingRepository
        // With no unsent purchases the list is empty and all yields true.
        val isSynced = repository.purchaseDao.getAllPurchases().filter { !it.isSentToSSO }.map {
            val localPurchase = it
            AuthModule.logInfo("Billing: Send local purchase ${localPurchase.sku} to SSO")
            val subscriptionResult = repository.subscriptionsService.sendSubscription(
                SubscriptionRequest(
                    DeviceIdProvider.getOrCreateDeviceUuid(),
                    localPurchase.orderId,
                    localPurchase.purchaseToken,
                    localPurchase.price,
                    localPurchase.currency,
                    AuthModule.appSource
                )
            )
            try {
                val response = subscriptionResult.blockingGet()
                AuthModule.logInfo("Billing: Send local purchase ${localPurchase.sku} result: ${response.code()}")
                // Only a successful HTTP code marks it sent. A 400, for example, leaves
                // isSentToSSO false, so the purchase is tried again on the next sync.
                localPurchase.copy(isSentToSSO = response.isSuccessful)
            } catch (e: Throwable) {
                AuthModule.dispatchError(e)
                AuthModule.logError("Billing: Failed to send local purchase ${localPurchase.sku} to SSO", e)
                // After an exception the purchase is kept unchanged and stays unsent.
                localPurchase
            }
        }.map {
            // Every attempted purchase is written back, whether it was sent or not.
            repository.purchaseDao.updatePurchase(it)
            it.isSentToSSO
        }.all { it }

        // Nothing is emitted once the subscriber has disposed.
        if (!emitter.isDisposed) {
            emitter.onSuccess(isSynced)
        }
    }
}
