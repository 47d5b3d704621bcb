/*
 * Handles an issue-date tap in the general editor (kind 0) by logging an analytics event tagged
 * with the document type. It then posts IssueDateChanged with the current issue date. Any other
 * kind has the legal-entity editor post ConfirmDelete for its entity id.
 */
package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralEvent
import kotlin.jvm.internal.Lambda

class IssueDateClickHandler(
    @JvmField val fragment: BindingBaseFragment<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                val callback = SendDocumentEventAction(viewModel)
                viewModel.analyticsCore.sendEvent("documentGeneral_issueDate_clicked") { callback(this) }
                viewModel.events.value = GeneralEvent.IssueDateChanged(viewModel.getIssueDate())
            }
            else -> {
                // Requires an EditLegalEntityFragment, or the cast throws.
                val args = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                args.events.setValue(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.ConfirmDelete(args.legalEntityId))
            }
        }
        return Unit
    }
}
