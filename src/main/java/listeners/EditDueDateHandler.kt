/*
 * Receives a picked due date for the general editor (kind 0). Any other kind navigates the
 * legal-entity editor up. Kind 0 needs p1 to be a DateTime, or the cast throws.
 */
package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import kotlin.jvm.internal.Lambda

class EditDueDateHandler(
    @JvmField val fragment: BindingBaseFragment<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val dateTime = p1 as org.joda.time.DateTime
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                val stateHandle = viewModel.savedStateHandle
                stateHandle["GeneralEditor.DUE_DATE_EXTRA"] = dateTime
                // The due type is recomputed only after the new date is stored, and the due-date
                // and terms rows are refreshed last.
                stateHandle["GeneralEditor.DUE_TYPE_EXTRA"] = viewModel.computeDueType()
                viewModel.updateDueDateRow()
                viewModel.updateTermsRow()
            }
            else -> {
                val viewModel = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                viewModel.navigateUp()
            }
        }
        return Unit
    }
}
