/*
 * Drives a single-product subscription paywall. On creation it resolves the monthly trial sku,
 * reports the paywall as shown and registers itself as the purchase module's listener, so billing
 * callbacks come to this class. Those callbacks send analytics events tagged with the sku and the
 * saved "place" argument, post the formatted price into priceText, and emit Purchased on events.
 * The sku field is shared state: only init writes it, and every later callback and the subscribe
 * click read it.
 */
package com.mivotor.invoices.ui.paywall.monthly_trial_soft_paywall

import android.app.Activity
import android.content.Context
import analytics.AnalyticsCore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData as h0_2
import billing.PurchaseModule
import com.android.billingclient.api.Purchase
import com.simple.invoice.maker.R
import app.viewmodel.EventFlow
import paywall.PaywallEvent
import paywall.PaywallText
import usecase.GetMonthlyTrialSku
import app.viewmodel.BaseViewModel

class MonthlyTrialSoftPaywallViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val purchaseModule: PurchaseModule,
    private val getMonthlyTrialSku: GetMonthlyTrialSku,
) : BaseViewModel(), PurchaseModule.PurchaseListener {
    private val ctx: Context by lazy { context }

    val events: EventFlow<PaywallEvent> by lazy { EventFlow<PaywallEvent>() }

    private val priceText: h0_2<PaywallText.Price> by lazy { h0_2<PaywallText.Price>() }
    /**
     * A one-element list wrapping priceText, so index 0 is its only entry.
     */
    val priceTexts: List<h0_2<PaywallText.Price>> = listOf(priceText)

    /**
     * Holds the empty string until the init coroutine assigns the resolved sku.
     */
    private var sku: String = ""

    /**
     * Reads the "place" argument on each call and yields null when it was not passed.
     */
    private fun getPlace(): String? = savedStateHandle.get<String>("place")

    init {
        launch {
            sku = getMonthlyTrialSku()
            analyticsCore.sendEvent("paywall_shown") {
                param("sku", sku)
                param("place", getPlace())
            }
        }
        purchaseModule.setListener(this)
    }

    override fun onDisconnected() {
        PaywallCleaner.clear()
        // Passing null detaches this view model from the purchase module.
        purchaseModule.setListener(null)
    }

    override fun refreshPrice() {
        launch {
            // When the sku details lookup returns null, nothing is posted and the previous price
            // text stays.
            val skuDetails = purchaseModule.getSkuDetails(sku) ?: return@launch
            priceText.j(PaywallText.Price(ctx.getString(R.string.text_buy_then, skuDetails.price)))
        }
    }

    /**
     * A billing reset triggers no action here.
     */
    override fun onBillingReset() {
    }

    override fun onPurchased(purchase: Purchase) {
        analyticsCore.sendEvent("subscription_purchased") {
            // Uses the purchase's own first sku rather than the stored field; an empty sku list
            // gives null.
            param("sku", purchase.skus.firstOrNull())
            param("place", getPlace())
        }
        events.j(PaywallEvent.Purchased)
    }

    override fun onAcknowledged() {
        analyticsCore.sendEvent("subscription_acknowledged") {
            param("sku", sku)
            param("place", getPlace())
        }
    }

    override fun onError(reason: String) {
        analyticsCore.sendEvent("subscription_error") {
            param("reason", reason)
            param("sku", sku)
            param("place", getPlace())
        }
    }

    override fun onAcknowledgeFailed(throwable: Throwable) {
        analyticsCore.sendEvent("subscription_not_acknowledged") {
            param("sku", sku)
            param("place", getPlace())
        }
    }

    val analytics get() = analyticsCore

    /** Where the paywall was opened from (the "place" argument), for the screen's own events. */
    @get:JvmName("place")
    val place get() = getPlace()

    val currentSku get() = sku

    /** Starts Play's purchase flow for the sku; its answer comes to the callbacks above. */
    fun onSubscribeClick(activity: Activity) {
        launch { purchaseModule.purchase(activity, sku) }
    }
}

/** Sets the value from any thread (the price arrives on the IO pool). */
private fun <T> h0_2<T>.j(value: T) = postValue(value)
