/*
 * Backs a screen that edits one payment. It reads the payment, balance due and currency from the
 * saved-state handle, posts initial view states in init, and then keeps edits in a private draft.
 * Clicks, save and delete are reported to the screen as one-shot events. The draft is only passed
 * out through the Add event or getCurrentState, so the caller decides whether anything is stored.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment

import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import android.content.Context
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.PaymentMethodType
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState.DateState
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState.DeleteVisibility
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState.Empty
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState.PriceState
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState.TitleState
import com.mivotor.invoices.ui.base.editor.edit_payment.ViewState.ValueState
import app.currency.GetSystemCurrency
import app.payment.label.PaymentTypeLabelHolder
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import app.startup.LocalizedDateFormatter
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import org.joda.time.DateTime

class EditPaymentViewModel(context: Context, private val savedStateHandle: SavedStateHandle, val analyticsCore: AnalyticsHub, private val getPaymentLabel: PaymentTypeLabelHolder, val dateFormatter: LocalizedDateFormatter, getCurrency: GetSystemCurrency) : SyncController2() {

    private val contextHolder = lazy { context }
    private var draft = Payment()
    private val eventsHolder = lazy { SingleLiveEvent<Event>() }
    private val titleHolder = lazy { MutableLiveData<ViewState>() }
    private val amountHolder = lazy { MutableLiveData<ViewState>() }
    private val statusHolder = lazy { MutableLiveData<ViewState>() }
    private val labelHolder = lazy { MutableLiveData<ViewState>() }
    private val dateHolder = lazy { MutableLiveData<ViewState>() }
    private val readOnlyHolder = lazy { MutableLiveData<ViewState>() }

    /**
     * Each lazy holder is forced here at construction. The list order is title, label, amount,
     * status, date, delete visibility.
     */
    val viewStates = listOf(titleHolder.value, labelHolder.value, amountHolder.value, statusHolder.value, dateHolder.value, readOnlyHolder.value)

    init {
        analyticsCore.sendEvent("payment_shown", EmptyPropertiesBlock)

        // A payment with zero cents is treated as new. That single flag picks the title, the
        // starting amount and whether delete is shown.
        val draftNew = getPaymentExtra().amount.cents == 0L
        // A new payment starts out with the balance still due
        if (draftNew) {
            // Negative balances are clamped. For example, a balance due of -300 cents gives zero,
            // while 4500 cents gives 4500.
            getPaymentExtra().amount = if (getBalanceDue() < 0L) Money.ZERO else getBalanceDue()
        }
        (if (draftNew) 2132017879 else 2132018066)
                .let { TitleState(it) }
                .let(titleHolder.value::postValue)

        // The init block uses postValue, so these states are delivered asynchronously. The setters
        // below use setValue and must run on the main thread.
        labelHolder.value.postValue(
            getPaymentExtra().let { paymentLabel -> getPaymentLabel.paymentTypeLabel.labelFor(paymentLabel.type) }.let { ValueState(it) })

        (if (draftNew) if (getBalanceDue() < 0L) Money() else getBalanceDue() else getPaymentExtra().amount)
            .let { PriceState(it, savedStateHandle.get<Currency>("Editor.CURRENCY_EXTRA") ?: getCurrency()) }
            .let(amountHolder.value::postValue)

        getPaymentExtra().amount.compareTo(0L)
        statusHolder.value.postValue(Empty())

        // Delete is offered only for payments that already existed.
        readOnlyHolder.value.postValue(DeleteVisibility(draftNew.not()))

        getPaymentExtra().createdAt.let(dateFormatter::formatMillis).let(::DateState).let(dateHolder.value::postValue)
        // The draft is copied after the amount default is applied, so edits start from the
        // adjusted payment.
        draft = getPaymentExtra().copy()
    }

    /**
     * Missing extras fall back to an empty payment, which the zero-cents check then treats as new.
     */
    fun getPaymentExtra(): Payment = savedStateHandle.get<Payment>("Editor.PAYMENT_EXTRA") ?: Payment()

    fun getBalanceDue(): Money = savedStateHandle.get<Money>("Editor.BALANCE_DUE_EXTRA") ?: Money.ZERO

    fun getEvents(): SingleLiveEvent<Event> = eventsHolder.value

    @get:JvmName("eventsLiveData")
    val events get() = getEvents()
    val states get() = viewStates

    /** The payment as edited so far, and as it was opened; the screen compares them on back. */
    fun getCurrentState(): Payment = draft
    fun getInitialState(): Payment = getPaymentExtra()

    fun onDateClicked() {
        // Pickers receive the draft's current value, not the original, so repeated edits open
        // preset to the latest choice.
        events.value = Event.PickDate(draft.createdAt)
    }

    fun onTypeClicked() {
        events.value = Event.PickType(draft.type)
    }

    fun setDate(date: DateTime) {
        draft = draft.copy(createdAt = date.millis)
        dateHolder.value.value = DateState(dateFormatter.formatMillis(date.millis))
    }

    fun setType(type: PaymentMethodType) {
        draft = draft.copy(type = type)
        labelHolder.value.value = ValueState(getPaymentLabel.paymentTypeLabel.labelFor(type))
    }

    fun setAmount(amount: Money) {
        // Only the draft changes here; the amount view state is not reposted.
        draft = draft.copy(amount = amount)
    }

    /** A payment with no amount cannot be saved. */
    fun save() {
        // Zero or negative amounts produce ShowError instead of Add. A valid draft is stamped with
        // the current time as updatedAt.
        events.value = if (draft.amount.cents <= 0L) Event.ShowError else Event.Add(draft.copy(updatedAt = System.currentTimeMillis()))
    }

    fun delete() {
        // Delete sends the payment as opened, so unsaved draft edits are ignored.
        events.value = Event.Delete(getPaymentExtra())
    }
}
