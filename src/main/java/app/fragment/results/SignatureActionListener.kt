/*
 * Dispatches signature-editor action keys from a BaseFragment receiver to its SignatureEditorView
 * methods; a null or unknown action does nothing.
 */
package app.fragment.results

import androidx.activity.result.ActivityResult as a_2
import com.mivotor.invoices.ui.base.BaseFragment

/**
 * ADD and EDIT both call editSignature; only DRAW calls consumeResult first, and it runs
 * onSignatureDrawn only when that returns non-null.
 */
val SignatureActionListener: BaseFragment.(String?) -> Unit = { action -> when (action) {
    "SignatureEditor.SIGNATURE_EDIT_ACTION" -> {  (this as SignatureEditorView).editSignature() }
    "SignatureEditor.SIGNATURE_GENERATE_ACTION" -> { (this as SignatureEditorView).generateSignature() }
    "SignatureEditor.SIGNATURE_DELETE_ACTION" -> { (this as SignatureEditorView).deleteSignature() }
    "SignatureEditor.SIGNATURE_CHOOSE_FROM_LIBRARY_ACTION" -> { (this as SignatureEditorView).chooseSignatureFromLibrary() }
    "SignatureEditor.SIGNATURE_ADD_ACTION" -> { (this as SignatureEditorView).editSignature() }
    "SignatureEditor.SIGNATURE_TYPE_ACTION" -> { (this as SignatureEditorView).typeSignature() }
    "SignatureEditor.SIGNATURE_DRAW_ACTION" -> { consumeResult<a_2>(action)?.let { (this as SignatureEditorView).onSignatureDrawn() } }
    else -> Unit
}
}
