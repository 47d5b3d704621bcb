package editorsignature

import com.mivotor.invoices.ui.base.editor.signature.AddSignatureBottomDialog


/**
 * Entry point of the fragment component that injects AddSignatureBottomDialog.
 */
interface AddSignatureEntryPoint {
    fun injectAddSignatureBottomDialog(addSignatureBottomDialog: AddSignatureBottomDialog)
}
