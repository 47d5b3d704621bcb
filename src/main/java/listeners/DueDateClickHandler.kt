/*
 * Handles a due-date tap in the general editor (kind 0). Any other kind asks the legal-entity
 * editor to edit its entity. Kind 0 logs an analytics event and then posts IssueAndDueDatesChanged
 * carrying the current due and issue dates.
 */
package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralEvent
import kotlin.jvm.internal.Lambda

class DueDateClickHandler(
    @JvmField val fragment: BindingBaseFragment<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                // SetLogoAction with kind 0 adds the same document-type tag as
                // SendDocumentEventAction.
                val action = SetLogoAction(viewModel, 0)
                viewModel.analyticsCore.sendEvent("documentGeneral_dueDate_clicked") { action(this) }
                viewModel.events.value = GeneralEvent.IssueAndDueDatesChanged(viewModel.getDueDate(), viewModel.getIssueDate())
            }
            else -> {
                // Any non-zero kind requires an EditLegalEntityFragment, or the cast throws.
                val args = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                args.events.setValue(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.EditEntity(args.legalEntityId))
            }
        }
        return Unit
    }
}
