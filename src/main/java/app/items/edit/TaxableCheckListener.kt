/*
 * Handles the taxable switch only while the button is pressed, so checks that happen while it is
 * not pressed are skipped. It stores the new flag on the item and then reloads the item's tax.
 */
package app.items.edit

import android.widget.CompoundButton
import com.mivotor.invoices.ui.main.more.items.edit.EditItemFragment

class TaxableCheckListener(private val fragment: EditItemFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            val model = fragment.viewModel
            val item = model.item ?: return
            item.taxable = isChecked
            model.loadTax(item)
        }
    }
}
