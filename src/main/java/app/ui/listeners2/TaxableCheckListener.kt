/*
 * When the user toggles the taxable switch, sets the item's taxable flag, rebinds the tax fields
 * and recalculates the item.
 */
package app.ui.listeners2

import android.widget.CompoundButton
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment

internal class TaxableCheckListener(
    private val fragment: EditDocumentItemFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        // Changes made from code are skipped, because the button is not pressed during them.
        if (buttonView?.isPressed != true) return
        with(fragment.viewModel) {
            getDocumentItem()?.apply {
                taxable = isChecked
                bindTaxFields(this)
                recalculateAndBind(this)
            }
        }
    }
}
