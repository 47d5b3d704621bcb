/*
 * Receives a picked issue date for the general editor (kind 0). Any other kind reports the
 * legal-entity editor's logo. Kind 0 stores the date, keeps the due date from falling before it
 * and recomputes the due type. It then refreshes the issue-date, due-date and terms rows, so all
 * refreshes come after every state write.
 */
package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralViewState
import kotlin.jvm.internal.Lambda

class EditEventHandler(
    @JvmField val fragment: BindingBaseFragment<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val dateTime = p1 as org.joda.time.DateTime
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                val stateHandle = viewModel.savedStateHandle
                stateHandle["GeneralEditor.ISSUE_DATE_EXTRA"] = dateTime
                val dueDate = viewModel.getDueDate()
                // With no due date there is nothing to clamp. Example: the issue date moves to the
                // 10th while the due date is the 5th, so the due date becomes the 10th; a due date
                // on the 12th stays.
                if (dueDate != null) {
                    val issueDate = viewModel.getIssueDate()
                    // A due date before the new issue date is moved up to the issue date
                    if (dueDate.millis < issueDate.millis) {
                        stateHandle["GeneralEditor.DUE_DATE_EXTRA"] = viewModel.getIssueDate()
                    }
                }
                stateHandle["GeneralEditor.DUE_TYPE_EXTRA"] = viewModel.computeDueType()
                val issueDateState = viewModel.issueDateData
                // The issue-date text is formatted from the stored value, not from p1 directly.
                val issueDateText = viewModel.dateFormatter.format(viewModel.getIssueDate())
                issueDateState.value = GeneralViewState.IssueDateValue(issueDateText)
                viewModel.updateDueDateRow()
                viewModel.updateTermsRow()
            }
            else -> {
                val args = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                val logo = args.legalEntityLiveData.value?.logo
                // If the entity state is empty or its logo is null, the handler only hides the
                // progress.
                if (logo == null) {
                    args.events.setValue(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.HideProgress)
                } else {
                    args.events.setValue(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.LogoPicked(logo))
                }
            }
        }
        return Unit
    }
}
