package app.ui.editors

import K1.G0_2
import K1.y0_2
import android.view.View
import app.clients.search.ClientItemMapper
import clients.ClientsPagingDependencies
import app.clients.search.ContactSourceHeaderMapper
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.ui.base.editor.discount.DiscountEvent
import com.mivotor.invoices.ui.base.editor.discount.DiscountState
import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageEvent
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment
import strings.normalize

/**
 * The same kind dispatch applies here: the owner and p1 types must match the chosen branch.
 */
class EditorValueLambda(val owner: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val value = (p1 as Number).toDouble()
            val viewModel = (owner as EditDiscountBottomDialog).viewModel
            // A new percentage switches the discount to percentage mode and recalculates the amount
            if (viewModel.percentage != value) {
                viewModel.type = DiscountType.PERCENTAGE
                viewModel.modeState.k(DiscountState.Mode(viewModel.type == DiscountType.PERCENTAGE))
                viewModel.percentage = value
                // Percentage is stored as a whole-number value, so 15.0 on a subtotal of 200 gives
                // an amount of 30.
                viewModel.amount = viewModel.subtotal.times(viewModel.percentage / 100)
            }
            viewModel.amountState.k(DiscountState.Amount(viewModel.amount))
            // Values above 100 are still accepted and stored; only an ExceedsLimit(true) event is
            // raised.
            viewModel.events.k(DiscountEvent.ExceedsLimit(viewModel.percentage > 100.0))
            Unit
        }
        1 -> {
            val value = p1 as String?
            val viewModel = (owner as EditLegalEntityBusinessDetailsFragment).viewModel
            val normalized = value?.normalize()
            viewModel.onFieldEdited()
            viewModel.additionalDetails = normalized
            Unit
        }
        2 -> {
            val pagingData = p1 as y0_2<Any>
            val mapper = (owner as ClientsPagingDependencies).mapper
            // Header mapping runs first, then items are mapped with the dependencies' mapper.
            G0_2.a(G0_2.b(pagingData, ContactSourceHeaderMapper(2, null)), ClientItemMapper(mapper, null))
        }
        else -> {
            p1 as View
            (owner as StripeIntegrationManageFragment).viewModel.events.send(
                StripeIntegrationManageEvent.ButtonClicked
            )
            Unit
        }
    }
}
