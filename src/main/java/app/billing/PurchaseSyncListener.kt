package app.billing

import android.view.Display
import app.auth.AuthModule
import app.brisanex.DeviceIdProvider
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import operators.SingleCreate
import reactive.SingleOnSubscribe
import saldo.auth.sso.entities.subscription.SubscriptionRequest

/**
 * owner must be a VideoFrameReleaseHelper for the display callback and a BillingRepository for
 * subscribe.
 */
internal class PurchaseSyncListener(private val owner: Any) : VideoFrameReleaseHelper.DisplayHelper.Listener, SingleOnSubscribe<Boolean> {
    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(owner as VideoFrameReleaseHelper, display)
    }

    // Sends every unsynced local purchase to SSO and emits whether all of them are synced now.
    override fun subscribe(emitter: SingleCreate.Emitter<Boolean>) {
        val repository = owner as BillingRepository
        // Emits true when there are no unsynced purchases, because all on an empty list is true.
        val isSynced = repository.purchaseDao.getAll().filter { !it.isSynced }.map {
            val localPurchase = it
            AuthModule.logInfo("Billing: Send local purchase ${localPurchase.productId} to SSO")
            val subscriptionResult = repository.subscriptionsService.sendSubscription(
                SubscriptionRequest(
                    DeviceIdProvider.getOrCreateDeviceUuid(),
                    localPurchase.orderId,
                    localPurchase.purchaseToken,
                    localPurchase.price,
                    localPurchase.currency,
                    AuthModule.getAppSource()
                )
            )
            // Blocks the calling thread for each request in turn; a failed request keeps the
            // purchase unsynced for a later attempt.
            try {
                val response = subscriptionResult.blockingGet()
                AuthModule.logInfo("Billing: Send local purchase ${localPurchase.productId} result: ${response.raw.code}")
                localPurchase.copy(isSynced = response.raw.isSuccessful())
            } catch (e: Throwable) {
                AuthModule.dispatchError(e)
                AuthModule.logError("Billing: Failed to send local purchase ${localPurchase.productId} to SSO", e)
                localPurchase
            }
        }.map {
            // Every processed purchase is written back, including ones still unsynced.
            repository.purchaseDao.update(it)
            it.isSynced
        }.all { it }

        // The whole batch still runs after disposal; only the emission is skipped.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(isSynced)
        }
    }
}
