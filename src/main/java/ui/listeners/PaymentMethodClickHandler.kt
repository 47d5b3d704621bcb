/*
 * Click handler for the payment method: it clears focus from the price field and hides the
 * keyboard, tracks the tap, then asks the payment screen to open a type picker.
 */
package ui.listeners

import android.view.View
import app.databinding.PaymentBinding
import app.ext.clearFocusAndHideKeyboard
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.edit_payment.Event
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment

class PaymentMethodClickHandler(private val binding: PaymentBinding,
                                        private val fragment: PaymentFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val view = p1 as View
        binding.priceRow.priceView.clearFocusAndHideKeyboard()
        fragment.viewModel.analyticsCore.track(
            "payment_method_clicked", EmptyPropertiesBlock,
        )
        // The picker starts from the edited state's type, not the initial one.
        fragment.viewModel.events.value = Event.PickType(
            fragment.viewModel.getCurrentState().type
        )
    }
}
