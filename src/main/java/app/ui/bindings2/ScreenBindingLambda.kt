package app.ui.bindings2

import app.databinding.FragmentPaymentBinding
import app.ext.setOnSafeClick
import ui.util.nullIfBlank
import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import saldo.utils.entities.Money
import saldo.utils.view.PriceEditText
import ui.listeners.EditActionDispatcher
import ui.listeners.EditActionHandler
import ui.listeners.PaymentDateClickHandler
import ui.listeners.PaymentMethodClickHandler
import ui.listeners.ViewActionHandler

/**
 * kind picks the branch, and target must match that branch's cast. Kind 1 wires every
 * payment-screen listener to the same target.
 */
class ScreenBindingLambda(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any {
        val it = o
        return when (kind) {
            1 -> {
                val b = it as FragmentPaymentBinding
                PriceEditText.setFormatter(b.priceRow.getPriceView(), (target as com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment).formatPrice)
                b.priceRow.getPriceView().setOnPriceChangedListener(EditActionHandler(target, 0))
                b.btnDate.setOnSafeClick(PaymentDateClickHandler(b, target))
                b.btnPaymentMethod.setOnSafeClick(PaymentMethodClickHandler(b, target))
                b.btnDelete.setOnSafeClick(ViewActionHandler(target, 0))
                // Save goes through ViewModelCallback kind 1, which rejects a zero amount.
                b.toolbar.btnTopBarSave.setOnSafeClick(ViewModelCallback(target, 1))
                b.toolbar.btnTopBarClose.setOnSafeClick(EditActionDispatcher(target, 0))
                Unit
            }
            2 -> {
                val price = it as Money
                val fragment = target as EditDocumentItemFragment
                val model = fragment.viewModel
                // With no item there is nothing to update.
                val item = model.getDocumentItem() ?: return Unit
                // An unchanged price returns early, so updateItem is not called for the same
                // value.
                if (price == item.discount?.amount) {
                    return Unit
                }
                // With no discount, both writes are skipped but updateItem still runs.
                item.discount?.amount = price
                item.discount?.type = DiscountType.AMOUNT
                model.recalculateAndBind(item)
                Unit
            }
            3 -> {
                val s = it as String?
                val model = (target as com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment).viewModel
                // Null or blank input is stored as null. onFieldEdited runs before the new value
                // is set.
                val value = if (s != null) s.nullIfBlank() else null
                model.onFieldEdited()
                model.enteredValue = value
                Unit
            }
            else -> { // 4
                (target as EditInvoiceFragment).viewModel.onActionClick()
                Unit
            }
        }
    }
}
