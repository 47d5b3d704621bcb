/*
 * Click listener that ignores the clicked view and posts ShowProgress to the edit screen's view
 * model events.
 */
package legalentity

import android.view.View
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment

class LegalEntityEventClickLambda(private val fragment: EditLegalEntityFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val target = fragment.viewModel
        target.events.post(EditLegalEntityEvent.ShowProgress)
    }
}
