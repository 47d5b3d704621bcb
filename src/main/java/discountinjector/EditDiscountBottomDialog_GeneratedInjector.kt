package discountinjector

import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog


/**
 * Entry point of the fragment component that injects EditDiscountBottomDialog.
 */
interface EditDiscountBottomDialog_GeneratedInjector {
    fun inject(editDiscountBottomDialog: EditDiscountBottomDialog)
}
