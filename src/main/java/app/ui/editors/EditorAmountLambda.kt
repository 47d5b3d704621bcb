package app.ui.editors

import A.Z_2
import L.f1_2
import L.n0_2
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
import stripe.StripeResultLambda
import viewmodel.subscribe

/**
 * Kind picks the branch; owner and p1 are cast to that branch's types, and a mismatch throws.
 */
class EditorAmountLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val amount = p1 as Money
            val viewModel = (owner as EditDiscountBottomDialog).viewModel
            // A new amount switches the discount to amount mode and recalculates the percentage
            if (viewModel.amount != amount) {
                viewModel.type = DiscountType.AMOUNT
                viewModel.modeState.k(DiscountState.Mode(viewModel.type == DiscountType.PERCENTAGE))
                viewModel.amount = amount
                // A zero subtotal gives 0% instead of dividing by zero.
                val percentage = if (viewModel.subtotal.cents == 0L) {
                    0.0
                } else {
                    // For example, an amount of 25 on a subtotal of 80 gives 31.25.
                    viewModel.amount.dollars / viewModel.subtotal.dollars * 100
                }
                // Rounded to three decimals, so 1 of 3 dollars is stored as 33.333.
                viewModel.percentage = percentage.roundTo(3)
            }
            viewModel.percentageState.k(DiscountState.Percentage(viewModel.percentage))
            // Exceeding 100% is signalled, not clamped.
            viewModel.events.k(DiscountEvent.ExceedsLimit(viewModel.percentage > 100.0))
            Unit
        }
        1 -> {
            p1 as View
            val dialog = owner as ChooseImageBottomDialog
            // The action and key strings must match whatever reads this dialog result.
            dialog.sendResult(dialog, "ImageEditor.TAKE_PHOTO_ACTION", "ImageEditor.KEY")
            Unit
        }
        2 -> {
            val value = p1 as String?
            val viewModel = (owner as EditLegalEntityBusinessDetailsFragment).viewModel
            // Unlike the other business fields, the name is stored without normalizing.
            viewModel.onFieldEdited()
            viewModel.businessName = value
            Unit
        }
        3 -> {
            p1 as View
            val viewModel = (owner as StripeIntegrationManageFragment).viewModel
            val legalEntityId = viewModel.legalEntityId
            val repository = viewModel.stripeConnectionUseCase.repository
            // The PATCH with DISCONNECT is executed through the repository, and its result is
            // handled by StripeResultLambda kind 6.
            viewModel.subscribe(
                repository.execute(
                    repository.api.get()
                        .patchConnection(legalEntityId, PatchStripeConnectionReq(PatchStripeConnectionType.DISCONNECT))
                ),
                StripeResultLambda(viewModel, 6)
            )
            Unit
        }
        4 -> {
            (p1 as app.graphics.O_2).e(((owner as f1_2<*>).value as Number).toFloat())
            Unit
        }
        else -> {
            (owner as n0_2<Z_2?>).value = p1 as Z_2?
            Unit
        }
    }
}
