/*
 * Click handler for the payment date: it clears focus from the price field and hides the keyboard,
 * tracks the tap, then asks the payment screen to open a date picker preset to the current
 * payment's creation date.
 */
package ui.listeners

import android.view.View
import app.databinding.PaymentBinding
import app.ext.clearFocusAndHideKeyboard
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.edit_payment.Event
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment

class PaymentDateClickHandler(private val binding: PaymentBinding,
                              private val fragment: PaymentFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val view = p1 as View

        binding.priceRow.priceView.clearFocusAndHideKeyboard()
        fragment.viewModel.analyticsCore.track(
            "payment_date_clicked", EmptyPropertiesBlock)
        fragment.viewModel.events.value =
            Event.PickDate(fragment.viewModel.getCurrentState().createdAt)
    }
}
