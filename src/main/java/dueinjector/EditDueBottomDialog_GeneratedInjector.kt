package dueinjector

import com.mivotor.invoices.ui.base.editor.due.EditDueBottomDialog


/**
 * Entry point of the fragment component that injects EditDueBottomDialog.
 */
interface EditDueBottomDialog_GeneratedInjector {
    fun injectEditDueBottomDialog(editDueBottomDialog: EditDueBottomDialog)
}
