/*
 * Wraps the Play Billing client around a BehaviorSubject of connection states. connectToBilling
 * starts a connection and waits on the subject, and onBillingSetupFinished and
 * onBillingServiceDisconnected move it on. Once connected, fetchProduct turns one subscription's
 * product details into plans with their offers, launchPurchaseFlow starts a purchase, and
 * acknowledgePurchase confirms it. Paywall callbacks reach the main thread through notifyListener.
 * restorePurchaseState runs in order the connection, the Play purchases query, the SSO sync in
 * updatePurchaseState and a fresh state read. billingClient is lateinit and must be assigned
 * before any method that touches it runs.
 */
package app.billing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.auth.AuthModule
import app.remote.SsoServicesModule
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import saldo.auth.entities.PurchaseState
import saldo.auth.entities.billing.BillingPeriod
import saldo.auth.entities.billing.BillingPrice
import saldo.auth.entities.billing.ProductOffer
import saldo.auth.entities.billing.ProductOfferPhase
import saldo.auth.entities.billing.ProductPlan
import saldo.auth.entities.billing.PurchaseProduct
import saldo.auth.sso.SubscriptionsSsoService
import storage.StorageHolder

/**
 * Play Billing for the app: connection, the subscription's product details, the purchase flow,
 * acknowledgement, and restoring the purchase state. Purchases reach it through
 * BillingPurchasesListener; BillingManager is the app's one instance.
 */
open class BillingRepository : BillingClientStateListener {

    /**
     * IDLE until the first connect, and CONNECTING while a startConnection is pending, which
     * connectToBilling uses so that callers arriving meanwhile share that attempt instead of
     * starting another.
     */
    enum class ConnectionState { IDLE, CONNECTING, CONNECTED, DISCONNECTED }

    /**
     * What a paywall hears of the purchase it started.
     */
    interface PurchaseCallbacks {
        fun onPurchaseCompleted(purchase: Purchase)
        fun onPurchaseError()
        fun onPurchaseAcknowledged()
        fun onBillingUnavailable()
        fun loadProductDetails()
        fun onPurchaseFailed(reason: String)
        fun onBillingConnectionError()
        fun onAcknowledgeFailed(t: Throwable)
    }

    /**
     * Resolved on first access, not when the repository is built.
     */
    val subscriptionsService: SubscriptionsSsoService by lazy { SsoServicesModule.subscriptionsSsoService }

    /**
     * PurchaseSyncListener reads and updates the local purchases through this DAO when sending
     * them to SSO.
     */
    val purchaseDao by lazy { StorageHolder.database.purchasesDao() }

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so it must be set
     * before connectToBilling, processPurchases, fetchProduct or the purchase flow run.
     */
    lateinit var billingClient: BillingClient

    /**
     * Callbacks posted while it is null are dropped, because notifyListener reads it only when the
     * posted block runs.
     */
    var listener: PurchaseCallbacks? = null

    /**
     * Holds the refreshPurchases subscriptions.
     */
    val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so the wait in connectToBilling still sees a
     * setup result that arrived before it subscribed.
     */
    val connectionState: BehaviorSubject<ConnectionState> = BehaviorSubject.createDefault(ConnectionState.IDLE)

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Callbacks go to the main thread, where the paywall's LiveData is set.
     */
    fun notifyListener(action: (PurchaseCallbacks) -> Unit) {
        // The listener is read when the post runs, not when notifyListener is called, so a
        // listener set in between receives the callback.
        mainHandler.post { listener?.let(action) }
    }

    /**
     * Emits whether the billing service is ready; starts the connection when it is idle or lost.
     */
    fun connectToBilling(): Single<Boolean> {
        // A ready client answers at once and leaves the state subject untouched.
        if (billingClient.isReady) return Single.just(true)
        // A pending attempt is joined, not repeated. IDLE, DISCONNECTED, and CONNECTED with a
        // client that is no longer ready all start a new one.
        if (connectionState.value != ConnectionState.CONNECTING) {
            connectionState.onNext(ConnectionState.CONNECTING)
            // Runs on the calling thread; the outcome comes back through onBillingSetupFinished or
            // onBillingServiceDisconnected.
            BillingConnector(this).run()
        }
        // Waits for the first state other than CONNECTING. CONNECTED maps to true; DISCONNECTED or
        // IDLE maps to false.
        return connectionState.filter { it != ConnectionState.CONNECTING }
            .firstOrError()
            .map { it == ConnectionState.CONNECTED }
    }

    /**
     * Same behaviour as connectToBilling.
     */
    fun connect(): Single<Boolean> = connectToBilling()

    /**
     * Releases the connectToBilling waiters. OK publishes CONNECTED and asks the paywall to load
     * the product; any other code publishes DISCONNECTED.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        AuthModule.logInfo("Billing: setup finished ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            connectionState.onNext(ConnectionState.CONNECTED)
            notifyListener { it.loadProductDetails() }
        } else {
            connectionState.onNext(ConnectionState.DISCONNECTED)
            notifyListener {
                // BILLING_UNAVAILABLE gets its own callback, and every other failing code, for
                // example SERVICE_UNAVAILABLE, is reported as a connection error.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    it.onBillingUnavailable()
                } else {
                    it.onBillingConnectionError()
                }
            }
        }
    }

    /**
     * No listener callback is sent here; the next connectToBilling sees DISCONNECTED and starts a
     * new connection.
     */
    override fun onBillingServiceDisconnected() {
        AuthModule.logInfo("Billing: service disconnected")
        connectionState.onNext(ConnectionState.DISCONNECTED)
    }

    /**
     * Loads the product for the paywall and stores the purchases Play holds.
     */
    fun refreshPurchases() {
        // Posted before the query below, so the product load is requested even when the purchase
        // query fails.
        notifyListener { it.loadProductDetails() }
        // processPurchases runs on the IO dispatcher; its Boolean is ignored, and an error is only
        // logged.
        disposables.add(
            rxSingle(Dispatchers.IO) { processPurchases() }.subscribe({}, { AuthModule.logError("Billing: refresh purchases failed", it) })
        )
    }

    /**
     * Reads the subscriptions Play holds for this user, drops stored ones that are gone and stores
     * the others. False when billing is not ready.
     */
    suspend fun processPurchases(): Boolean {
        // Returns before any query when the client is not connected, leaving stored purchases as
        // they are.
        if (!billingClient.isReady) return false
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // Bridges the callback API into the coroutine. A non-OK response counts as no purchases
        // and reaches saveGooglePurchases as an empty list.
        val purchases = suspendCancellableCoroutine<List<Purchase>> { continuation ->
            billingClient.queryPurchasesAsync(params) { result, list ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else emptyList())
            }
        }
        // Pending purchases are filtered out, so only PURCHASED ones are passed on.
        saveGooglePurchases(purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED })
        return true
    }

    /**
     * Null when billing is not ready, when the query fails, or when Play returns no product.
     */
    suspend fun fetchProduct(productId: String): PurchaseProduct? {
        if (!billingClient.isReady) return null
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        ).build()
        // Only the first product in the result is used, and the elvis return turns a failed query
        // or an empty list into null.
        val details = suspendCancellableCoroutine<ProductDetails?> { continuation ->
            billingClient.queryProductDetailsAsync(params) { result, list ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list.firstOrNull() else null)
            }
        } ?: return null
        // A product without subscription offers gives an empty plan list, not null.
        val offerDetails = details.subscriptionOfferDetails.orEmpty()
        // A base plan has no offer id; the offers of a plan carry its base plan id.
        val plans = offerDetails.filter { it.offerId == null }.map { base ->
            val phase = base.pricingPhases.pricingPhaseList.last()
            // The plan's period and price come from the last pricing phase of its base plan. For
            // example, a base plan whose only phase is P1M at 4.99 gives a 1-month period at 4.99.
            // Each offer joins the plan with the same basePlanId and is classified against that
            // same phase.
            ProductPlan(
                period = parsePeriod(phase.billingPeriod),
                price = phase.toPrice(),
                offers = offerDetails.filter { it.offerId != null && it.basePlanId == base.basePlanId }.map { it.toOffer(phase) },
                subscriptionOfferDetails = base,
            )
        }
        // Keeps the raw ProductDetails next to the plans, because launchPurchaseFlow needs it to
        // start the purchase.
        return PurchaseProduct(details, plans)
    }

    /**
     * Carries both the display string and the amount in micros, for example 4990000 for 4.99.
     */
    private fun ProductDetails.PricingPhase.toPrice() = BillingPrice(formattedPrice, priceAmountMicros, priceCurrencyCode)

    /**
     * billingCycleCount tells how many periods the phase lasts before the next phase takes over.
     */
    private fun ProductDetails.PricingPhase.toPhase() = ProductOfferPhase(toPrice(), parsePeriod(billingPeriod), billingCycleCount)

    private fun ProductDetails.SubscriptionOfferDetails.toOffer(basePhase: ProductDetails.PricingPhase): ProductOffer {
        val phases = pricingPhases.pricingPhaseList
        val first = phases.first()
        // Compares the offer's first phase with the base price. Zero micros is a trial, any lower
        // amount is a discount, and an equal or higher price is UNKNOWN. With a base of 4990000: 0
        // gives TRIAL, 2490000 gives DISCOUNT and 4990000 gives UNKNOWN.
        val type = when {
            first.priceAmountMicros == 0L -> ProductOffer.OfferType.TRIAL
            first.priceAmountMicros < basePhase.priceAmountMicros -> ProductOffer.OfferType.DISCOUNT
            else -> ProductOffer.OfferType.UNKNOWN
        }
        // The first phase is kept apart from the rest, which follow in Play's order, for example a
        // reduced period after a trial.
        return ProductOffer(type, first.toPhase(), phases.drop(1).map { it.toPhase() }, this)
    }

    /**
     * ISO 8601 period as Play sends it, e.g. "P1M", "P1W", "P3D", "P1Y".
     */
    private fun parsePeriod(iso: String): BillingPeriod {
        // Each unit is matched on its own, and a missing unit is 0. For example, "P1Y6M" gives 1
        // year, 6 months, 0 weeks and 0 days, and "P10D" gives 10 days.
        fun part(unit: Char) = Regex("(\\d+)$unit").find(iso)?.groupValues?.get(1)?.toInt() ?: 0
        return BillingPeriod(part('Y'), part('M'), part('W'), part('D'))
    }

    /**
     * offerToken picks which base plan or offer of the product is bought.
     */
    fun launchPurchaseFlow(activity: Activity, product: PurchaseProduct, offerToken: String) {
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product.productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        ).build()
        // The outcome, a failed launch included, comes to BillingPurchasesListener.
        val result = billingClient.launchBillingFlow(activity, params)
        AuthModule.logInfo("Billing: launch purchase flow ${result.responseCode} ${result.debugMessage}")
    }

    /**
     * True when Play has acknowledged the purchase; the listener hears either way.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        // Play identifies the purchase to acknowledge by its purchase token.
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = suspendCancellableCoroutine<BillingResult> { continuation ->
            billingClient.acknowledgePurchase(params) { continuation.resume(it) }
        }
        // Only OK counts as acknowledged. The failure exception below is handed to the listener
        // and never thrown, so callers see just false.
        val acknowledged = result.responseCode == BillingClient.BillingResponseCode.OK
        if (acknowledged) {
            notifyListener { it.onPurchaseAcknowledged() }
        } else {
            val error = IllegalStateException("Acknowledge failed: ${result.responseCode} ${result.debugMessage}")
            notifyListener { it.onAcknowledgeFailed(error) }
        }
        return acknowledged
    }

    /**
     * Connects, stores the purchases Play holds, sends them to SSO and reads the purchase state
     * anew.
     */
    fun restorePurchaseState(): io.reactivex.Single<PurchaseState> = kotlinx.coroutines.rx2.rxSingle(Dispatchers.IO) {
        // blockingGet holds this IO worker until the connection state settles. When billing cannot
        // connect, the Play query is skipped, but the SSO sync and the state read still run.
        if (connectToBilling().blockingGet()) {
            processPurchases()
        }
        updatePurchaseState()
    }

    /**
     * Sends unsynced purchases to SSO (a failure keeps them for later), then sets the purchase
     * state from the purchases table and the SSO user.
     */
    suspend fun updatePurchaseState(): PurchaseState {
        // Runs the sync on the current thread and discards its Boolean. An error is logged and
        // swallowed, so the state update below always happens.
        try {
            Single.create(PurchaseSyncListener(this)).blockingGet()
        } catch (e: Throwable) {
            AuthModule.logError("Billing: send purchases to SSO failed", e)
        }
        AuthModule.updatePurchaseState()
        // The state is refreshed in AuthModule before it is read back and returned.
        return purchaseStateLoader(true)
    }
}
