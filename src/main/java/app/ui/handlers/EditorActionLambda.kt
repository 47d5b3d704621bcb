/*
 * Turns two screen callbacks into one function object: the host and case number are stored at
 * construction, and invoke casts the host to the screen that case expects before acting. Case 0
 * tells the signature screen its pad is empty; case 1 writes a new price into the item being
 * edited.
 */
package app.ui.handlers

import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.signature.SignatureActivity
import com.mivotor.invoices.ui.signature.SignatureState
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect
import kotlin.jvm.internal.Lambda
import saldo.utils.entities.Money

/**
 * The caseId decides which type host must be.
 */
class EditorActionLambda(
    val host: Any,
    val caseId: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // A caseId other than 0 or 1 matches no branch, so invoke does nothing.
        when (caseId) {
            0 -> {
                (host as SignatureActivity).viewModel.eventChannel.value.send(SignatureState.SignatureEmpty.INSTANCE)
            }
            1 -> {
                val money = p1 as Money
                val model = (host as EditDocumentItemFragment).viewModel
                val item = model.getDocumentItem()
                // With no current item the new price is dropped and nothing is recalculated.
                if (item != null) {
                    item.price = money
                    model.recalculateAndBind(item)
                }
            }
        }
    }
}
