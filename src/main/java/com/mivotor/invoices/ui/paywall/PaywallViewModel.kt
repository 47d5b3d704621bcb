/*
 * Runs the paywall screen. It loads a subscription product, picks its monthly plan and that plan's
 * trial offer, and turns them into button text, a price label and an enabled flag. Four LiveData
 * states (button, purchase progress, restore loading and carousel tier) are merged into uiState,
 * and one-off PaywallEvents are posted on events. At construction it registers itself as the
 * billing repository's listener, so billing results arrive through the callback overrides. Each
 * callback logs an analytics event tagged with the "place" value from the SavedStateHandle. The
 * carousel position is also kept in the SavedStateHandle so it survives recreation.
 */
package com.mivotor.invoices.ui.paywall

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsHub
import com.mivotor.invoices.R
import app.billing.BillingRepository
import com.android.billingclient.api.Purchase
import app.logging.AppLogger
import saldo.auth.entities.PurchaseState
import saldo.auth.entities.billing.ProductOffer
import saldo.auth.entities.billing.ProductPlan
import saldo.auth.entities.billing.PurchaseProduct
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PaywallViewModel(
    private val ctx: Context,
    private val savedStateHandle: SavedStateHandle,
    private val purchaseModule: BillingRepository,
    internal val analyticsCore: AnalyticsHub,
) : SyncController2(), BillingRepository.PurchaseCallbacks {

    companion object

    /**
     * These stay null until loadProductDetails fills them, and updateButtonState reads them to
     * build the button.
     */
    var product: PurchaseProduct? = null
    var plan: ProductPlan? = null
    var offer: ProductOffer? = null

    /**
     * The value is stored under the key "currentCarouselItem", which is the delegated property's
     * name.
     */
    private val carouselItemDelegate = SavedStateIntProperty(savedStateHandle)
    private var currentCarouselItem: Int by carouselItemDelegate

    private val buttonState by lazy {
        MutableLiveData<PaywallUiState>()
    }
    internal val progressState by lazy {
        MutableLiveData<PaywallUiState>()
    }
    private val loadingState by lazy {
        MutableLiveData<PaywallUiState>()
    }
    private val carouselState by lazy {
        MutableLiveData<PaywallUiState>()
    }
    /**
     * Reading the four lazy states here creates them as soon as the view model is built.
     */
    private val liveDataSources = listOf(
        buttonState,
        progressState,
        loadingState,
        carouselState
    )
    val events: SingleLiveEvent<PaywallEvent> by lazy {
        SingleLiveEvent()
    }

    /**
     * The four states above as one stream, for the screen to observe.
     */
    internal val uiState: LiveData<PaywallUiState> by lazy {
        // The mediator forwards whichever source changed last, so uiState carries one state at a
        // time and observers must dispatch by subtype.
        MediatorLiveData<PaywallUiState>().apply {
            liveDataSources.forEach { source -> addSource(source) { value = it } }
        }
    }


    /**
     * Returns null when no "place" was saved, and that null is passed on into every analytics
     * event.
     */
    fun getPlace(viewModel: PaywallViewModel): String? {
        return viewModel.savedStateHandle.get("place")
    }

    init {
        purchaseModule.listener = this
        // Purchases are refreshed here only if the billing client is already ready.
        if (purchaseModule.billingClient.isReady) {
            purchaseModule.refreshPurchases()
        }
        // Re-posts the saved tier so a recreated screen reselects the same page; a first open
        // gives 0.
        carouselState.value = PaywallUiState.TierSelected(currentCarouselItem)
    }

    private fun formatPlanPrice(viewModel: PaywallViewModel, plan: ProductPlan): String {
        // The label is the plan's formatted price, then " / ", then the month-suffix string.
        return plan.price.formattedPrice + " / " + viewModel.ctx.getString(R.string.paywall_billing_month_suffix)
    }


    // Stores an Int in the SavedStateHandle under the property's name, defaulting to 0.
    private class SavedStateIntProperty(private val savedState: SavedStateHandle) :
        ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int {
            return savedState[property.name] ?: 0
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
            savedState[property.name] = value
        }
    }

    /**
     * Only the progress state is reset here; the acknowledgement arrives separately through
     * onPurchaseAcknowledged.
     */
    override fun onPurchaseCompleted(purchase: Purchase) {
        progressState.value = PaywallUiState.Idle()
        analyticsCore.sendEvent("subscription_purchased") {
            put(getPlace(this@PaywallViewModel), "place")
        }
    }

    /**
     * Logs a fixed "canceled" reason and posts no event to the screen.
     */
    override fun onPurchaseError() {
        analyticsCore.sendEvent("subscription_error") {
            put("canceled", "reason")
            put(getPlace(this@PaywallViewModel), "place")
        }
    }

    override fun onPurchaseAcknowledged() {
        analyticsCore.sendEvent("subscription_acknowledged") {
            put(getPlace(this@PaywallViewModel), "place")
        }
        events.value = PaywallEvent.AcknowledgedEvent
    }

    override fun onBillingUnavailable() {
        analyticsCore.sendEvent("paywall_billing_unavailable") {
            put("require_play_services_update", "reason")
            put(getPlace(this@PaywallViewModel), "place")
        }
        events.value = PaywallEvent.UnavailableEvent
        // Recomputes the button from whatever product, plan and offer are loaded at this point.
        updateButtonState()
    }

    override fun loadProductDetails() {
        launch {
            // The product is fetched by a fixed ID, and the log below lists each of its plans.
            product = purchaseModule.fetchProduct("invoice_saldo_premium_14.99")
            AppLogger.log(
                buildString {
                    append("Product:")
                    append('\n')
                    product?.availablePlans?.forEach {
                        append("\tplan:")
                        append('\n')
                        append(it.toString())
                        append('\n')
                    }
                }
            )
            // If the product has no monthly plan, both plan and offer stay null and the button is
            // disabled.
            plan = product?.availablePlans?.firstOrNull { it.period.isMonthly() }
            offer = plan?.offers?.firstOrNull { it.type == ProductOffer.OfferType.TRIAL }
            // The button is refreshed after the fields are set, so it reflects the loaded plan; the
            // LiveData is set on the main thread.
            launchOnMain { updateButtonState() }
        }
    }

    override fun onPurchaseFailed(reason: String) {
        analyticsCore.sendEvent("subscription_error") {
            put(reason, "reason")
            put(getPlace(this@PaywallViewModel), "place")
        }
        // The same reason string goes both to analytics and to the screen.
        events.value = PaywallEvent.ErrorEvent(reason)
    }

    override fun onBillingConnectionError() {
        analyticsCore.sendEvent("paywall_billing_unavailable") {
            put("connection_error", "reason")
            put(getPlace(this@PaywallViewModel), "place")
        }
        events.value = PaywallEvent.UnavailableEvent
        updateButtonState()
    }

    override fun onAcknowledgeFailed(t: Throwable) {
        progressState.value = PaywallUiState.Idle()
        analyticsCore.sendEvent("subscription_not_acknowledged") {
            put(getPlace(this@PaywallViewModel), "place")
        }
        // localizedMessage may be null, which ErrorEvent accepts as its optional reason.
        events.value = PaywallEvent.ErrorEvent(t.localizedMessage)
    }

    fun onCloseClicked() {
        analyticsCore.sendEvent("paywall_close_clicked") {
            put("closeButton", "action")
            put(getPlace(this@PaywallViewModel), "place")
        }
        events.value = PaywallEvent.CloseEvent
    }

    /**
     * The restore button: a restored subscription refreshes the screen, none found offers support.
     */
    fun restorePurchases() = restorePurchases(PaywallPurchaseFlagHandler(this))

    /**
     * The carousel moved to another tier.
     */
    fun updatePage(position: Int) {
        // The position is saved before the state is posted so that a recreated view model restores
        // this tier.
        currentCarouselItem = position
        carouselState.value = PaywallUiState.TierSelected(position)
    }

    /**
     * Help from support, offered when nothing could be restored.
     */
    fun retry() {
        events.value = PaywallEvent.RetryEvent
    }

    fun restorePurchases(onResult: (Boolean) -> Unit) {
        // The loading flag is cleared in the callback below, after onResult has run, whether or
        // not the restore succeeded.
        loadingState.value = PaywallUiState.RestoreLoading(true)
        // A restored state other than Free counts as a successful restore.
        val restoreResult = purchaseModule.restorePurchaseState()
            .map { purchaseState ->
                purchaseState != PurchaseState.Free
            }
        // A null success is treated as false. An error posts ErrorEvent and still calls onResult.
        subscribeObservable(this, restoreResult, action = { success: Boolean?, error: Throwable? ->
            if (error !== null) events.value = PaywallEvent.ErrorEvent(error.localizedMessage)
            onResult(success ?: false)
            loadingState.value = PaywallUiState.RestoreLoading(false)
        })
    }

    fun updateButtonState() {
        // Local copies allow smart casts of the mutable properties and keep the values steady for
        // the whole build.
        val product = product
        val plan = plan
        val offer = offer
        // For example, a monthly plan with a trial gives the trial text, the "save with offer"
        // label built around the price, and enabled true. With no plan, the label is empty and the
        // button stays disabled.
        buttonState.value = PaywallUiState.ButtonState(
            btnText = if (offer == null) {
                R.string.paywall_ad_free_cta
            } else {
                R.string.paywall_btm_trial_text
            }.let { ctx.getString(it) },
            label = if (plan == null) {
                ""
            } else if (offer == null) {
                formatPlanPrice(this, plan)
            } else {
                ctx.getString(R.string.paywall_cta_save_with_offer, formatPlanPrice(this, plan))
            },
            enabled = product != null && (plan != null || offer != null)
        )
    }
}
