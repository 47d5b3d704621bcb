package app.ui.bindings2

import com.mivotor.invoices.data.entities.DiscountType
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import saldo.utils.entities.Money

/**
 * kind picks the branch, and target must match that branch's cast.
 * (Kinds 1 and 3 were written for other versions of the payment and legal-entity screens; no caller passes them: dropped.)
 */
class ScreenBindingLambda(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any {
        val it = o
        return when (kind) {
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
            else -> { // 4
                (target as EditInvoiceFragment).viewModel.onActionClick()
                Unit
            }
        }
    }
}
