package paymentoptionsedit

import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog


/**
 * Entry point of the fragment component that injects EditPaymentOptionsBottomDialog.
 */
interface EditPaymentOptionsFragmentInjector {
    fun injectEditPaymentOptionsBottomDialog(editPaymentOptionsBottomDialog: EditPaymentOptionsBottomDialog)
}
