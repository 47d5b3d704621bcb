package billing

import android.app.Activity
import app.billing.BillingManager
import app.billing.BillingRepository
import com.android.billingclient.api.Purchase
import saldo.auth.entities.billing.PurchaseProduct
import javax.inject.Inject

/**
 * The older paywalls' way into the app's billing (BillingManager): the price of a sku, the purchase
 * flow for it, and Play's answers handed on to the one paywall listening.
 */
class PurchaseModule @Inject constructor() : BillingRepository.PurchaseCallbacks {

    interface Listener {
        fun refreshPrices()
        fun onPurchaseCompleted(purchase: Purchase)
        fun onPurchaseAcknowledged()
        fun onPurchaseError(reason: String)
        fun onAcknowledgeFailed(t: Throwable)
        fun onPurchasesRestored()
    }

    /**
     * The monthly soft paywalls' listener: the same answers of Play under the names those screens
     * use (loadPrice/refreshPrice, onAcknowledged, onError, onPurchased); what a screen does not
     * override does nothing.
     */
    interface PurchaseListener : Listener {
        fun onConnected() {}
        fun onBillingDisconnected() {}
        fun onDisconnected() {}
        fun onBillingReset() {}
        fun loadPrice() {}
        fun refreshPrice() {}
        fun onAcknowledged() {}
        fun onError(reason: String) {}
        fun onPurchased(purchase: Purchase) {}

        override fun refreshPrices() { loadPrice(); refreshPrice() }
        override fun onPurchaseCompleted(purchase: Purchase) = onPurchased(purchase)
        override fun onPurchaseAcknowledged() = onAcknowledged()
        override fun onPurchaseError(reason: String) = onError(reason)
        override fun onPurchasesRestored() = onBillingReset()
    }

    /** A sku's product as Play gave it, with the price of its first plan. */
    class SkuDetails(val product: PurchaseProduct, val price: String)

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
        if (listener != null) {
            BillingManager.listener = this
            // The prices load once billing is connected (loadProductDetails); at once if it is.
            if (BillingManager.billingClient.isReady) listener.refreshPrices()
        } else if (BillingManager.listener === this) {
            BillingManager.listener = null
        }
    }

    /** Null while billing is not connected or Play does not know the sku. */
    suspend fun getSkuDetails(sku: String): SkuDetails? {
        val product = BillingManager.fetchProduct(sku) ?: return null
        val plan = product.availablePlans.firstOrNull() ?: return null
        return SkuDetails(product, plan.price.formattedPrice)
    }

    /** The soft paywalls' name for getSkuDetails. */
    suspend fun querySkuDetails(sku: String): SkuDetails? = getSkuDetails(sku)

    /**
     * Starts Play's purchase flow for the sku; Play answers through the callbacks below. Without a
     * connection billing cannot sell: the listener hears the error at once.
     */
    suspend fun purchase(activity: Activity, sku: String) {
        if (!BillingManager.connectToBilling().blockingGet()) {
            BillingManager.notifyListener { it.onPurchaseFailed("service_disconnected") }
            return
        }
        val details = getSkuDetails(sku)
        val token = details?.product?.availablePlans?.firstOrNull()?.subscriptionOfferDetails?.offerToken
        if (details == null || token == null) {
            BillingManager.notifyListener { it.onPurchaseFailed("item_unavailable") }
            return
        }
        BillingManager.launchPurchaseFlow(activity, details.product, token)
    }

    override fun onPurchaseCompleted(purchase: Purchase) { listener?.onPurchaseCompleted(purchase) }
    override fun onPurchaseError() { listener?.onPurchaseError("canceled") }
    override fun onPurchaseAcknowledged() { listener?.onPurchaseAcknowledged() }
    override fun onBillingUnavailable() { listener?.onPurchaseError("billing_unavailable") }
    override fun loadProductDetails() { listener?.refreshPrices() }
    override fun onPurchaseFailed(reason: String) { listener?.onPurchaseError(reason) }
    override fun onBillingConnectionError() { listener?.onPurchaseError("service_unavailable") }
    override fun onAcknowledgeFailed(t: Throwable) { listener?.onAcknowledgeFailed(t) }
}
