package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralViewState
import kotlin.jvm.internal.Lambda
import timeutils.ChronologyCache

/**
 * One handler class serves two screens: kind 0 expects an EditGeneralFragment, any other kind an
 * EditLegalEntityFragment, and a mismatch fails the cast at invoke time.
 */
class EditEventHandler(
    @JvmField val fragment: BindingBaseFragment,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val dateTime = p1 as org.joda.time.DateTime
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                val stateHandle = viewModel.stateHandle
                // The issue date is stored before the due-date check so that issueDate() below
                // reads the newly picked value.
                stateHandle.c(dateTime, "GeneralEditor.ISSUE_DATE_EXTRA")
                val dueDate = viewModel.dueDate()
                if (dueDate != null) {
                    val issueDate = viewModel.issueDate()
                    val zoneNames = ChronologyCache.zoneNames
                    // A due date before the new issue date is moved up to the issue date
                    if (dueDate.millis < issueDate.millis) {
                        // Clamps the due date so it is never earlier than the issue date.
                        stateHandle.c(viewModel.issueDate(), "GeneralEditor.DUE_DATE_EXTRA")
                    }
                }
                // Due type is written again after the dates change, so the stored type follows the
                // current dates.
                stateHandle.c(viewModel.dueType(), "GeneralEditor.DUE_TYPE_EXTRA")
                val issueDateState = viewModel.issueDateState.value
                val issueDateText = viewModel.dateFormatter.format(viewModel.issueDate())
                // The displayed text is formatted from the stored issue date, not from the raw
                // argument.
                issueDateState.i(GeneralViewState.IssueDateText(issueDateText))
                viewModel.notifyDatesChanged()
                viewModel.notifyChanged()
            }
            else -> {
                val args = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                val logo = args.legalEntityLiveData.value?.getLogo()
                if (logo == null) {
                    // With no logo on the entity there is nothing to show, so only the progress
                    // indicator is hidden.
                    args.events.i(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.HideProgress)
                } else {
                    args.events.i(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.LogoPicked(logo))
                }
            }
        }
        return Unit
    }
}
