/*
 * Drives a hard paywall screen: on creation it resolves the monthly trial sku, logs that the
 * paywall was shown and registers itself as the purchase listener until it is cleared. Price and
 * start-date texts go to two LiveData objects, and one-shot outcomes go out through an event flow.
 * Purchase callbacks log analytics events tagged with the sku and the "place" argument. A
 * completed purchase finishes onboarding before it emits Completed.
 */
package com.mivotor.invoices.ui.paywall.hard_paywall

import analytics.AnalyticsCore
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import billing.PurchaseModule
import com.android.billingclient.api.Purchase
import com.simple.invoice.maker.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.viewmodel.EventFlow
import notification.FreeTrialFinishNotification
import onboarding.FinishOnboarding
import org.joda.time.DateTime
import paywall.PaywallText
import subscription.GetHardMonthlyTrialSku
import app.viewmodel.BaseViewModel
import javax.inject.Inject

@HiltViewModel
class HardPaywallViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val purchaseModule: PurchaseModule,
    private val getHardMonthlyTrialSku: GetHardMonthlyTrialSku,
    private val freeTrialFinishNotification: FreeTrialFinishNotification,
    private val finishOnboarding: FinishOnboarding
) : BaseViewModel(), PurchaseModule.Listener {

    private val ctx by lazy { context }

    private val eventsSubjectLazy = lazy { EventFlow<Event>() }
    val events get() = eventsSubjectLazy.value

    private val buyTextLiveData = lazy { MutableLiveData<PaywallText>() }
    private val subscriptionTextLiveData = lazy { MutableLiveData<PaywallText>() }

    /**
     * Assigned only inside the init coroutine; refreshPrices, onSubscribeClick and the callbacks
     * read whatever value it holds when they run.
     */
    private var skuId = ""
    /**
     * Building the list reads both lazies, so both LiveData exist from construction; the buy text
     * comes first, the subscription text second.
     */
    val liveDataList = listOf(
        buyTextLiveData.value,
        subscriptionTextLiveData.value
    )

    init {
        launch {
            skuId = getHardMonthlyTrialSku()
            analyticsCore.sendEvent("paywall_shown") {
                put(skuId, "sku")
                put(getPlace(), "place")
            }
        }
        // Registered synchronously, so callbacks can arrive before the sku coroutine above has
        // finished; onCleared removes the registration.
        purchaseModule.setListener(this@HardPaywallViewModel)
    }


    /**
     * Returns null when no "place" entry was saved for this screen.
     */
    private fun getPlace() = savedStateHandle.get<String>("place")


    override fun refreshPrices() {
        launch {
            // The buy text is posted only when details come back non-null; the subscription text
            // below is posted either way.
            purchaseModule.getSkuDetails(skuId)?.let {
                buyTextLiveData.value.postValue(PaywallText.BuyText(
                    ctx.getString(R.string.text_buy_then, it.price)
                ))
            }
            // The start date is three days from now, formatted as the full month name followed by
            // a two-digit day.
            subscriptionTextLiveData.value.postValue(PaywallText.SubscriptionText(
                ctx.getString(
                    R.string.text_your_subscription_will_start, DateTime().plusDays(3)
                        .toString("MMMM dd")
                )
            ))
        }
    }

    override fun onCleared() {
        super.onCleared()
        purchaseModule.setListener(null)
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        analyticsCore.sendEvent("subscription_purchased") {
            // Uses the sku reported by the purchase itself, which is null if its sku list is
            // empty, rather than skuId.
            put(purchase.skus.firstOrNull(), "sku")
            put(getPlace(), "place")
        }
        // Completed is sent only after finishOnboarding returns, because both run in order inside
        // the same coroutine.
        launch { finishOnboarding();events.send(Event.Completed) }
    }

    override fun onPurchaseAcknowledged() {
        analyticsCore.sendEvent("subscription_acknowledged") {
            put(skuId, "sku")
            put(getPlace(), "place")
        }
    }

    override fun onPurchaseError(reason: String) {
        analyticsCore.sendEvent("subscription_error") {
            put(reason, "reason")
            put(skuId, "sku")
            put(getPlace(), "place")
        }
    }

    override fun onAcknowledgeFailed(t: Throwable) {
        analyticsCore.sendEvent("subscription_not_acknowledged") {
            put(skuId, "sku")
            put(getPlace(), "place")
        }
    }

    override fun onPurchasesRestored() {/* no-op */
    }

    fun onCloseClick() {
        events.send(Event.Dismiss)
    }

    /** Starts Play's purchase flow for the sku; its answer comes to the callbacks above. */
    fun onSubscribeClick(activity: Activity) {
        launch { purchaseModule.purchase(activity, skuId) }
    }


}
