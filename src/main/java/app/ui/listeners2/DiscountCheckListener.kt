/*
 * Handles the item editor's discount toggle. Checking attaches a fresh discount and revalidates
 * the item, while unchecking removes the discount. Both paths record the flag on the view model,
 * then rebind and recalculate the item.
 */
package app.ui.listeners2

import android.widget.CompoundButton
import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment

internal class DiscountCheckListener(
    private val fragment: EditDocumentItemFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        // Only user presses get past this check. Programmatic setChecked calls report isPressed
        // false, so rebinding the switch cannot add or drop a discount.
        if (buttonView?.isPressed != true) return

        with(fragment.viewModel) {
            getDocumentItem()?.apply {
                if (isChecked) {
                    discount = Discount()
                    bindValidation(this)
                } else {
                    discount = null
                }
                // this@with sets the view model's flag, not a property of the item.
                this@with.hasDiscount = isChecked
                bindDiscount(this)
                recalculateAndBind(this)
            }
        }
    }
}
