/*
 * Holds six callbacks picked by kind, each casting owner and argument to its own types: discount
 * amount entry, image dialog and business-name actions, Stripe disconnect, and two Compose
 * helpers. The amount branch mirrors the percentage branch of EditorValueLambda. Each one derives
 * the other value from the subtotal and then re-sends the dependent field and the over-100 flag.
 */
package app.ui.editors

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.runtime.State as f1_2
import androidx.compose.runtime.MutableState as n0_2
import android.view.View
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionReq
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionType
import com.mivotor.invoices.ui.base.editor.discount.DiscountEvent
import com.mivotor.invoices.ui.base.editor.discount.DiscountState
import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog
import com.mivotor.invoices.ui.base.editor.image_dialog.ChooseImageBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment
import ui.util.roundTo
import saldo.utils.entities.Money

class EditorAmountLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 0 to 4 are matched exactly, and any other kind is treated as a MutableState setter.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val amount = p1 as Money
            val viewModel = (owner as EditDiscountBottomDialog).viewModel
            // A new amount switches the discount to amount mode and recalculates the percentage
            if (viewModel.amount != amount) {
                viewModel.type = DiscountType.AMOUNT
                // The type was just set to AMOUNT, so this always posts ToggleChanged(false).
                viewModel.typeLiveData.value.setValue(DiscountEvent.ToggleChanged(viewModel.type == DiscountType.PERCENTAGE))
                viewModel.amount = amount
                // A zero-cent subtotal yields 0.0 instead of dividing by zero. Otherwise 25.00 on
                // a 200.00 subtotal gives 12.5, rounded to three decimals.
                val percentage = if (viewModel.subtotal.cents == 0L) {
                    0.0
                } else {
                    viewModel.amount.dollars / viewModel.subtotal.dollars * 100
                }
                viewModel.percentage = percentage.roundTo(3)
            }
            // This is sent even when the amount is unchanged. For example, 250.00 on 200.00 gives
            // 125.0, so the Toggle below carries true.
            viewModel.percentageLiveData.value.setValue(DiscountEvent.PercentChanged(viewModel.percentage))
            viewModel.errorsState.value.setValue(DiscountState.Toggle(viewModel.percentage > 100.0))
            Unit
        }
        1 -> {
            p1 as View
            val dialog = owner as ChooseImageBottomDialog
            with(dialog) { setResultKeys("ImageEditor.TAKE_PHOTO_ACTION", "ImageEditor.KEY") }
            Unit
        }
        2 -> {
            val value = p1 as String?
            val viewModel = (owner as EditLegalEntityBusinessDetailsFragment).viewModel
            viewModel.markFormChanged()
            // Null becomes an empty string here, unlike the tax number branch, which keeps null.
            viewModel.formBusinessName = value.orEmpty()
            Unit
        }
        3 -> {
            p1 as View
            val viewModel = (owner as StripeIntegrationManageFragment).viewModel
            val legalEntityId = viewModel.legalEntityId
            // The PATCH with DISCONNECT runs through the view model, which closes the screen when
            // it is done.
            viewModel.disconnect()
            Unit
        }
        4 -> {
            (p1 as GraphicsLayerScope).alpha = ((owner as f1_2<*>).value as Number).toFloat()
            Unit
        }
        else -> {
            (owner as n0_2<Any?>).value = p1
            Unit
        }
    }
}
