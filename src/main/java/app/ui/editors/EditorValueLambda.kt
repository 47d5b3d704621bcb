/*
 * Handles percentage entry in the discount dialog and, for every other kind, the Stripe manage
 * screen's action click. Both branches return Unit.
 */
package app.ui.editors

import android.view.View
import app.clients.search.ClientItemMapper
import app.clients.search.ContactSourceHeaderMapper
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.ui.base.editor.discount.DiscountEvent
import com.mivotor.invoices.ui.base.editor.discount.DiscountState
import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment

class EditorValueLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Any Number is widened to Double before it is compared with the stored percentage.
            val value = (p1 as Number).toDouble()
            val viewModel = (owner as EditDiscountBottomDialog).viewModel
            // A new percentage switches the discount to percentage mode and recalculates the amount
            if (viewModel.percentage != value) {
                viewModel.type = DiscountType.PERCENTAGE
                // The type was just set to PERCENTAGE, so this always posts ToggleChanged(true).
                viewModel.typeLiveData.value.setValue(DiscountEvent.ToggleChanged(viewModel.type == DiscountType.PERCENTAGE))
                viewModel.percentage = value
                // The amount is derived from the subtotal: 12.5 percent of 200.00 gives 25.00.
                viewModel.amount = viewModel.subtotal.times(viewModel.percentage / 100)
            }
            // Posted on every call, whether the value changed or not. A percentage of 120 makes
            // the Toggle below true.
            viewModel.amountLiveData.value.setValue(DiscountEvent.SumChanged(viewModel.amount))
            viewModel.errorsState.value.setValue(DiscountState.Toggle(viewModel.percentage > 100.0))
            Unit
        }
        else -> {
            // Every kind other than 0 lands here. The cast only checks that the argument is a
            // View.
            p1 as View
            (owner as StripeIntegrationManageFragment).viewModel.onActionClicked()
            Unit
        }
    }
}
