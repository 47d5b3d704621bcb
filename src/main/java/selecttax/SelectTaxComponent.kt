package selecttax

import com.mivotor.invoices.ui2.select_tax.SelectTaxBottomDialog


/**
 * Entry point of the fragment component that injects SelectTaxBottomDialog.
 */
interface SelectTaxComponent {
    fun injectSelectTaxBottomDialog(selectTaxBottomDialog: SelectTaxBottomDialog)
}
