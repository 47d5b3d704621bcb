package editorsignature

import com.mivotor.invoices.ui.base.editor.signature.EditSignatureBottomDialog


/**
 * Entry point of the fragment component that injects EditSignatureBottomDialog.
 */
interface EditSignatureEntryPoint {
    fun injectEditSignatureBottomDialog(editSignatureBottomDialog: EditSignatureBottomDialog)
}
