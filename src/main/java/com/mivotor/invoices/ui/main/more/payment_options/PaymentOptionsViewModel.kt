/*
 * Backs the payment options screen. It loads the stored options into two maps keyed by type
 * ("Pay_pal", "Check", "Bank_account", "Other"): a snapshot and a working set. Edits change only
 * the working set. Closing compares the two maps, and saving writes the working set and then
 * resets the snapshot from it. Stripe integration state is fetched on demand and feeds the
 * toolbar, the one-shot events and the save path.
 */
package com.mivotor.invoices.ui.main.more.payment_options

import analytics.AnalyticsCore
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData as h0_2
import badges.RemoveBadgesForSubMenu
import app.viewmodel.BaseViewModel
import com.simple.invoice.maker.R
import com.mivotor.invoices.data.entities.Badge
import com.mivotor.invoices.data.entities.IntegrationState
import com.mivotor.invoices.data.entities.PaymentOption
import paymentoptions.PaymentOptionsEvent
import paymentoptions.PaymentOptionsState
import payments.GetPaymentInstructions
import payments.GetPaymentOptions
import payments.SavePaymentOptions
import stripe.GetStripeIntegrationState
import utils.isNotValidPayPal
import utils.logError
import app.viewmodel.EventFlow
import viewmodel.launchResult

class PaymentOptionsViewModel(
  context: Context,
  private val savedStateHandle: SavedStateHandle,
  private val analyticsCore: AnalyticsCore,
  private val getPaymentOptions: GetPaymentOptions,
  private val savePaymentOptions: SavePaymentOptions,
  private val getStripeIntegrationState: GetStripeIntegrationState,
  private val getPaymentInstructions: GetPaymentInstructions,
  private val removeBadgesForSubMenu: RemoveBadgesForSubMenu,
) : BaseViewModel() {

  /**
   * Inside the lambda, `context` resolves to the constructor parameter, so this property holds the
   * same object that was passed in.
   */
  private val context by lazy { context }
  /**
   * Working set keyed by option type. An entry exists only for a type that was loaded or that the
   * user gave a non-empty payload.
   */
  private val selectedOptions: MutableMap<String, PaymentOption> = hashMapOf()
  private val originalOptions: MutableMap<String, PaymentOption> = hashMapOf()

  val events: EventFlow<PaymentOptionsEvent> by lazy { EventFlow<PaymentOptionsEvent>() }
  val stripeStateLiveData: h0_2<PaymentOptionsState.StripeState> by lazy { h0_2<PaymentOptionsState.StripeState>() }
  val payPalLiveData: h0_2<PaymentOptionsState.PayPal> by lazy { h0_2<PaymentOptionsState.PayPal>() }
  val checkLiveData: h0_2<PaymentOptionsState.Check> by lazy { h0_2<PaymentOptionsState.Check>() }
  val bankAccountLiveData: h0_2<PaymentOptionsState.BankAccount> by lazy { h0_2<PaymentOptionsState.BankAccount>() }
  val otherLiveData: h0_2<PaymentOptionsState.Other> by lazy { h0_2<PaymentOptionsState.Other>() }
  val eventLiveData: h0_2<PaymentOptionsState> by lazy { h0_2<PaymentOptionsState>() }
  val finishButtonLiveData: h0_2<PaymentOptionsState.FinishButton> by lazy { h0_2<PaymentOptionsState.FinishButton>() }
  val toolbarLiveData: h0_2<PaymentOptionsState.OpenInstruction> by lazy { h0_2<PaymentOptionsState.OpenInstruction>() }

  /**
   * Reading the lazy properties here creates them all when the instance is built, in this order.
   */
  val liveDataList = listOf(
    stripeStateLiveData,
    payPalLiveData,
    checkLiveData,
    bankAccountLiveData,
    otherLiveData,
    eventLiveData,
    finishButtonLiveData,
    toolbarLiveData
  )

  /**
   * Read from the saved state on each access; a missing key counts as not onboarding.
   */
  private val isOnboarding: Boolean
    get() {
      return savedStateHandle["isOnboarding"] ?: false
    }

  init {
    // The payload states are published only after loading finishes inside the coroutine. The
    // finish button below is set at once, without waiting for it.
    launchInScope {
      removeBadgesForSubMenu.remove(Badge.SubMenu.PaymentOptions)
      loadPaymentOptions()
      payPalLiveData.j(
        PaymentOptionsState.PayPal(
          selectedOptions["Pay_pal"]?.payload
        )
      )
      checkLiveData.j(PaymentOptionsState.Check(selectedOptions["Check"]?.payload))
      bankAccountLiveData.j(PaymentOptionsState.BankAccount(selectedOptions["Bank_account"]?.payload))
      otherLiveData.j(PaymentOptionsState.Other(selectedOptions["Other"]?.payload))
    }
    // When onboarding, the button is hidden and labelled text_finish. Otherwise it is shown and
    // labelled text_save.
    finishButtonLiveData.j(
      PaymentOptionsState.FinishButton(
        showButton = !isOnboarding,
        text = if (isOnboarding) this.context.getString(R.string.text_finish) else this.context.getString(
          R.string.text_save
        )
      )
    )

    if (isOnboarding) analyticsCore.sendEvent("onboarding_paymentOptions_shown")
    else {
      // The "place" extra is attached as a parameter and may be null.
      analyticsCore.sendEvent("paymentOptionsList_shown") {
        param("place", savedStateHandle.get<String>("place"))
      }
    }
  }

  // Keeps an untouched copy of each option so unsaved edits can be detected on close.
  private suspend fun loadPaymentOptions() {
    val allOptions = getPaymentOptions.load()
    val payPal = allOptions.firstOrNull { it.type == "Pay_pal" }
    val check = allOptions.firstOrNull { it.type == "Check" }
    val bank = allOptions.firstOrNull { it.type == "Bank_account" }
    val other = allOptions.firstOrNull { it.type == "Other" }

    // A type missing from the store gets no entry in either map, and updateSelection relies on
    // that to tell new options from loaded ones.
    if (payPal != null) {
      originalOptions["Pay_pal"] = payPal.copy()
      selectedOptions["Pay_pal"] = payPal.copy()
    }
    if (check != null) {
      originalOptions["Check"] = check.copy()
      selectedOptions["Check"] = check.copy()
    }
    if (bank != null) {
      originalOptions["Bank_account"] = bank.copy()
      selectedOptions["Bank_account"] = bank.copy()
    }
    if (other != null) {
      originalOptions["Other"] = other.copy()
      selectedOptions["Other"] = other.copy()
    }
  }

  fun observeToolbarState() {
    // The throwable is only logged. The flow is requested only when the OPEN_PAYMENT_INSTRUCTION
    // extra is true and Stripe is Configured.
    launchResult(getStripeIntegrationState.fetch()) { state: IntegrationState, throwable: Throwable? ->
      throwable.logError()
      toolbarLiveData.j(
        PaymentOptionsState.OpenInstruction(
          openStripeConnectionFlow = readOpenInstructionFlag() && state == IntegrationState.Configured,
          docType = readDocTypeExtra()
        )
      )
    }
  }

  /**
   * An existing type cleared to null or "" is dropped if it was added this session, but kept and
   * archived with payload "" if it was loaded. A non-empty payload resets the sync fields and
   * unarchives. An absent type with a non-empty payload gets a new option, and an absent type with
   * an empty one is ignored. For example, Check loaded as "abc" then set to null becomes payload
   * "" with archived = true.
   */
  fun updateSelection(type: String, payload: String?) {
    if (selectedOptions.containsKey(type)) {
      if (payload.isNullOrEmpty() && !originalOptions.containsKey(type)) selectedOptions.remove(type)
      else selectedOptions[type]?.apply {
        this.payload = payload.orEmpty()
        this.updatedAt = System.currentTimeMillis()
        this.syncState = 0
        this.syncError = null
        this.archived = payload.isNullOrEmpty()
      }
    } else if (payload?.isNotEmpty() == true) {
      selectedOptions[type] = PaymentOption(payload = payload, type = type)
    }
  }

  fun setPayPalPayload(payload: String?) {
    updateSelection("Pay_pal", payload)
    // The state carries the raw argument, so a null payload is published as null.
    payPalLiveData.j(PaymentOptionsState.PayPal(payload))
  }

  fun observeStripeChanges() {
    launchResult(getStripeIntegrationState.fetch()) { state: IntegrationState, throwable: Throwable? ->
      throwable.logError()
      analyticsCore.sendEvent("paymentOptionsList_stripeStatus_changed")
      // The event's flag is true only for Configured, and it is sent even when fetching failed.
      events.j(PaymentOptionsEvent.StripeConnection(state == IntegrationState.Configured))
    }
  }

  /**
   * The parameter shadows the property of the same name. setLoading passes its own flag through
   * here.
   */
  fun observeStripeStateForSave(isOnboarding: Boolean) {
    launchResult(getStripeIntegrationState.fetch()) { state: IntegrationState, throwable: Throwable? ->
      throwable.logError()

      stripeStateLiveData.j(PaymentOptionsState.StripeState(state = state))
      if (state == IntegrationState.Unconfigured) {
        // The event is sent only when Unconfigured, and it carries the caller's flag rather than
        // the Stripe state.
        this@PaymentOptionsViewModel.events.j(PaymentOptionsEvent.StripeConnection(isOnboarding))
      }
    }
  }

  fun onCloseClicked() {
    this.analyticsCore.sendEvent("paymentOptionsList_close_clicked")
    // The check only asks whether every working option equals some snapshot option under
    // PaymentOption's equality. An option added and then cleared has been removed, so it does not
    // prevent a direct close.
    when (originalOptions.values.containsAll(selectedOptions.values)) {
      true -> this@PaymentOptionsViewModel.events.j(PaymentOptionsEvent.Close)
      false -> this@PaymentOptionsViewModel.events.j(PaymentOptionsEvent.ShowDiscardDialog)
    }
  }

  fun isPayPalMissing(): Boolean {
    val payPal = selectedOptions["Pay_pal"]
    val payload = payPal?.payload
    // Missing when there is no entry, when the payload is "", or when isNotValidPayPal rejects it.
    return payload.isNullOrEmpty() || payload.isNotValidPayPal()
  }

  /** The screen's loading callback; like the onboarding payment options, it checks the Stripe state for the save path. */
  fun setLoading(isLoading: Boolean) = observeStripeStateForSave(isLoading)

  /** On resume and on regained focus the toolbar's Stripe state is read again. */
  fun onScreenResumed() = observeToolbarState()

  /**
   * Forwards to onScreenResumed, which re-reads the toolbar state.
   */
  fun onResume() = onScreenResumed()

  /**
   * Same toolbar refresh as on resume.
   */
  fun onFocusGained() = observeToolbarState()

  fun onCloseRequested() = onCloseClicked()

  /** Save/Finish: stores the options (the untouched ones as loaded), then the screen closes. */
  fun save() {
    launchInScope {
      // The snapshot is rebuilt only after the save call returns, so a later close compares
      // against what was just stored.
      savePaymentOptions.save(selectedOptions.values.toList())
      originalOptions.clear()
      selectedOptions.forEach { (type, option) -> originalOptions[type] = option.copy() }
      events.j(PaymentOptionsEvent.Close)
    }
  }

  companion object {
    fun PaymentOptionsViewModel.readOpenInstructionFlag(): Boolean {
      // Defaults to false when the extra is absent.
      return savedStateHandle["Editor.OPEN_PAYMENT_INSTRUCTION"] ?: false
    }

    fun PaymentOptionsViewModel.readDocTypeExtra(): Int {
      // Defaults to -1 when the extra is absent.
      return savedStateHandle["Editor.DOC_TYPE_EXTRA"] ?: -1
    }
  }
}
