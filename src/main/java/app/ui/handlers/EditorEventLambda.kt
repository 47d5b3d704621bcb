/*
 * Routes three screen callbacks through one function object chosen by caseId. Case 0 logs a
 * signature clear and resets the signature state to idle. Case 1 stores a new quantity on the
 * edited document item and recalculates it. Every other case closes the legal entity form,
 * choosing the effect by whether the form has changed.
 */
package app.ui.handlers

import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.signature.SignatureActivity
import com.mivotor.invoices.ui.signature.SignatureState
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect
import kotlin.jvm.internal.Lambda

class EditorEventLambda(
    val host: Any,
    val caseId: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val viewModel = (host as SignatureActivity).viewModel
                viewModel.analyticsCore.sendEvent("signature_clear_clicked", EmptyPropertiesBlock)
                viewModel.eventChannel.value.send(SignatureState.SignatureIdle.INSTANCE)
            }
            1 -> {
                // Any Number is accepted and widened, so an Int 3 is stored as the quantity 3.0.
                val qty = (p1 as Number).toDouble()
                val model = (host as EditDocumentItemFragment).viewModel
                val item = model.getDocumentItem()
                // Without a current item the quantity is dropped and nothing is recalculated.
                if (item != null) {
                    item.qty = qty
                    model.recalculateAndBind(item)
                }
            }
            else -> {
                // Every caseId other than 0 and 1 lands here, so the host must then be a
                // CreateLegalEntityFragment; a changed form sends Cancel, an unchanged one
                // Dismiss.
                val model = (host as CreateLegalEntityFragment).viewModel
                if (model.formChanged) {
                    model.eventChannel.setValue(ScreenEffect.Cancel)
                } else {
                    model.eventChannel.setValue(ScreenEffect.Dismiss)
                }
            }
        }
    }
}
