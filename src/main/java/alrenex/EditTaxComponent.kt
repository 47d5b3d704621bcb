package alrenex

import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog


/**
 * Entry point of the fragment component that injects EditTaxBottomDialog.
 */
interface EditTaxComponent {
    fun injectEditTaxBottomDialog(editTaxBottomDialog: EditTaxBottomDialog)
}
