/*
 * Copies each checkbox toggle into the dialog's view model as its checked flag.
 */
package alrenex

import android.widget.CompoundButton
import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog

class TaxCheckedListener(
    private val dialog: EditTaxBottomDialog
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        dialog.viewModel.apply {
            checked = isChecked
            // Refresh runs after the flag is set, so it sees the new value.
            refresh()
        }
    }
}
