/*
 * Handles a terms tap in the general editor (kind 0) by logging an analytics event tagged with the
 * document type. It then posts DueTypeChanged with the current due type. Any other kind copies the
 * legal-entity editor's tax, tax type and tax-included flag into a TaxChanged event.
 */
package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralEvent
import kotlin.jvm.internal.Lambda

class TermsClickHandler(
    @JvmField val fragment: BindingBaseFragment<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                val action = SendDocumentEventAction(viewModel)
                viewModel.analyticsCore.sendEvent("documentGeneral_terms_clicked") { action(this) }
                viewModel.events.value = GeneralEvent.DueTypeChanged(viewModel.getDueType())
            }
            else -> {
                val args = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                val tax = args.legalEntityLiveData.value
                // With no entity loaded yet, no event is posted.
                if (tax != null) {
                    args.events.setValue(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.TaxChanged(tax.tax, tax.taxType, tax.taxIncluded))
                }
            }
        }
        return Unit
    }
}
