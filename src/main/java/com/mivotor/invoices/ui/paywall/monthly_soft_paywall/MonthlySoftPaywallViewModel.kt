/*
 * Backs a monthly soft paywall screen. On creation it loads a default sku off the main thread,
 * logs that the paywall was shown, and registers itself as the billing listener. The fragment
 * reads one-shot PaywallAction events and a price LiveData. Price loading, close and subscribe all
 * read the loaded sku, so calls made before the load finishes use an empty sku. Billing callbacks
 * log analytics tagged with the saved "place" argument, and a completed purchase hides the trial.
 */
package com.mivotor.invoices.ui.paywall.monthly_soft_paywall

import ac.DefaultSkuLoader
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import bf.PaywallAction
import bf.PriceUiState
import com.android.billingclient.api.Purchase
import com.simple.invoice.maker.R
import billing.PurchaseModule
import kotlinx.coroutines.withContext
import app.viewmodel.BaseViewModel
import r9.AnalyticsCore
import app.viewmodel.EventFlow
import wi.CoroutineDispatchers

class MonthlySoftPaywallViewModel(
    context: Context,
    private val savedState: SavedStateHandle,
    private val analytics: AnalyticsCore,
    private val purchases: PurchaseModule,
    private val defaultSkuLoader: DefaultSkuLoader,
) : BaseViewModel(), PurchaseModule.PurchaseListener {

    private val context by lazy { context }
    private val stateFlow by lazy { EventFlow<PaywallAction>() }

    private val priceLiveData by lazy { MutableLiveData<PriceUiState.Price>() }

    private var sku: String = ""

    /**
     * Exposes the single price LiveData as a list for the screen to observe.
     */
    val priceSources = listOf(priceLiveData)

    init {
        launch {
            // The sku keeps its empty initial value until this background fetch returns.
            sku = withContext(CoroutineDispatchers.background) {
                defaultSkuLoader.fetchDefaultSku()
            }
            analytics.sendEvent("paywall_shown") {
                put("sku", sku)
                put("place", getPlace())
            }
        }
        // Runs at once, before the sku fetch above finishes, so billing callbacks can arrive while
        // the sku is still empty.
        purchases.setListener(this)
    }

    fun getPaywallState(): EventFlow<PaywallAction> = stateFlow

    override fun onConnected() {}

    override fun onBillingDisconnected() {
        // Unregistering here stops later billing callbacks from reaching this view model.
        PaywallCleanup.perform()
        purchases.setListener(null)
    }

    fun onCloseClicked() {
        analytics.sendEvent("paywall_close_clicked") {
            put("sku", sku)
            put("place", getPlace())
        }
        // A missing extra counts as true, so closing shows the trial unless the caller explicitly
        // passed false.
        val showTrialPaywall: Boolean = savedState.get("PaywallCallback.SHOW_TRIAL_PAYWALL_EXTRA") ?: true
        if (showTrialPaywall) {
            getPaywallState().emit(PaywallAction.ShowTrial)
        } else if (!showTrialPaywall) {
            getPaywallState().emit(PaywallAction.HideTrial)
        }
    }

    override fun loadPrice() {
        launch {
            // If no details come back, nothing is posted and the observed price stays unchanged.
            // Otherwise the store price, for example "$4.99", is formatted into the buy-now text.
            purchases.querySkuDetails(sku)?.let { skuDetails ->
                priceLiveData.postValue(PriceUiState.Price(
                    trialPrice = context.getString(R.string.text_buy_now_for, skuDetails.price)
                ))
            }
        }
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        analytics.sendEvent("subscription_purchased") {
            // Logs the purchase's own first sku, which can differ from the loaded sku, or null if
            // the purchase lists none.
            put("sku", purchase.skus.firstOrNull())
            put("place", getPlace())
        }
        getPaywallState().emit(PaywallAction.HideTrial)
    }

    override fun onAcknowledged() {
        analytics.sendEvent("subscription_acknowledged") {
            put("sku", sku)
            put("place", getPlace())
        }
    }

    override fun onError(reason: String) {
        analytics.sendEvent("subscription_error") {
            put("reason", reason)
            put("sku", sku)
            put("place", getPlace())
        }
    }

    override fun onAcknowledgeFailed(t: Throwable) {
        analytics.sendEvent("subscription_not_acknowledged") {
            put("sku", sku)
            put("place", getPlace())
        }
    }

    private fun getPlace(): String? {
        // Returns null when the screen was opened without a "place" argument.
        return savedState.get("place")
    }

    /** The screen's events (getPaywallState) as the fragment reads them. */
    @get:JvmName("paywallState")
    val paywallState get() = getPaywallState()

    /** Starts Play's purchase flow for the sku; its answer comes to the callbacks above. */
    fun onSubscribeClick(activity: Activity) {
        launch { purchases.purchase(activity, sku) }
    }
}
