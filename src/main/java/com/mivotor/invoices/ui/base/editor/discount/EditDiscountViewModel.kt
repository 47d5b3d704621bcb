/*
 * Holds the discount being edited and checks each new input. A percentage above 100 or an amount
 * above the subtotal raises an error event. onApply fixes the discount type and emits the final
 * values.
 */
package com.mivotor.invoices.ui.base.editor.discount

import androidx.lifecycle.MutableLiveData
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.data.entities.DiscountType
import app.ui.support.SyncController2
import ui.util.roundToDecimals
import saldo.utils.entities.Money
import com.mivotor.invoices.ui.base.editor.discount.DiscountState as Event

class EditDiscountViewModel : SyncController2() {
    var percentage = 0.0
    var amount = Money()
    var type: DiscountType = DiscountType.PERCENTAGE

    /**
     * Must be assigned before onSumChanged runs, or reading it throws.
     */
    lateinit var subtotal: Money

    // Discount
    val percentageLiveData = lazy { MutableLiveData<DiscountEvent>() }
    val amountLiveData = lazy { MutableLiveData<DiscountEvent>() }
    val typeLiveData = lazy { MutableLiveData<DiscountEvent>() }

    /**
     * Building this list forces all three lazy values when the view model is constructed.
     */
    val liveDataList = listOf(percentageLiveData.value, amountLiveData.value, typeLiveData.value)

    val errorsState = lazy { SingleLiveEvent<Event>() }

    fun onPercentageChanged(percentage: Double) {
        this.percentage = percentage.roundToDecimals(3)
        // The check uses the unrounded argument, while the stored percentage is the rounded one.
        if (percentage > 100) {
            errorsState.value.value = Event.Toggle(true)
        } else {
            errorsState.value.value = Event.Toggle(false)
            // A PercentChanged is posted only when none is held yet, so typing does not write the
            // value back into the input.
            if (percentageLiveData.value.value !is DiscountEvent.PercentChanged) {
                percentageLiveData.value.value = DiscountEvent.PercentChanged(this.percentage)
            }
        }
    }

    fun onSumChanged(sum: Money) {
        amount = sum
        if (sum > subtotal) {
            errorsState.value.value = Event.Toggle(true)
        } else {
            errorsState.value.value = Event.Toggle(false)
            if (amountLiveData.value.value !is DiscountEvent.SumChanged) {
                amountLiveData.value.value = DiscountEvent.SumChanged(amount)
            }
        }
    }

    fun onApply(isOnPercent: Boolean) {
        when (isOnPercent) {
            true -> {
                typeLiveData.value.value = DiscountEvent.ToggleChanged(true)
                type = DiscountType.PERCENTAGE
            }
            else -> {
                typeLiveData.value.value = DiscountEvent.ToggleChanged(false)
                type = DiscountType.AMOUNT
            }
        }
        // Both the percentage and the amount are sent, whichever type was chosen.
        errorsState.value.value = Event.Applied(percent = percentage, sum = amount, discountType = type)
    }
}
