package app.industry.lambdas

import analytics.EventProperties
import androidx.viewbinding.ViewBinding
import com.mivotor.invoices.ui.base.binding.BindingBaseBottomDialog
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareViewModel
import com.mivotor.invoices.ui2.select_industry.Event as IndustryAction
import com.mivotor.invoices.ui2.select_industry.SelectIndustryFragment

class IndustryCloseLambda(
    private val target: Any,
    private val binding: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        // binding selects which of the grouped actions this instance runs
        when (binding) {
            0 -> {
                val action = (target as SelectIndustryFragment).viewModel
                // Closing sends NoIndustry, so the caller receives an explicit "no selection"
                // rather than nothing.
                action.eventChannel.setValue(IndustryAction.NoIndustry)
            }

            // Branch 1 installs the inflated binding onto the dialog, and param must be ViewBinding.
            1 -> (target as BindingBaseBottomDialog<ViewBinding>).binding = param as ViewBinding

            else -> (param as EventProperties).put(
                (target as PreviewShareViewModel).docType,
                key = "document"
            )
        }
    }
}
