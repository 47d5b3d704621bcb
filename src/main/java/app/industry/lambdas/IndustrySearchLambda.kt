/*
 * Runs one of three actions chosen by `binding`. Branch 0 filters the select-industry list by the
 * typed query. Branch 1 wires the close, edit and share buttons of the preview share summary. Any
 * other value writes the saved place string into EventProperties under "place".
 */
package app.industry.lambdas

import app.databinding.SummaryBinding
import app.ext.setOnSafeClick
import app.settings.lambdas.MultiActionLambda
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareFragment
import com.mivotor.invoices.ui2.select_client.SelectClientViewModel
import com.mivotor.invoices.ui2.select_industry.ViewState as IndustryListState
import com.mivotor.invoices.ui2.select_industry.SelectIndustryFragment
import analytics.EventProperties
import editor.EditClickLambda

class IndustrySearchLambda(
    private val target: Any,
    private val binding: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        // binding selects which of the grouped actions this instance runs
        when (binding) {
            0 -> {
                val query = param as CharSequence
                val state = (target as SelectIndustryFragment).viewModel

                // Filtering always starts from the full `industries`, not the previous result, so
                // deleting characters widens the list again. For example, with "Plumbing",
                // "Plumber Supply" and "Catering", the query "PLUMB" keeps the first two, and a
                // blank query such as " " keeps all three.
                state.filteredIndustries =
                    if (query.isBlank()) {
                        state.industries
                    } else {
                        state.industries.filter {
                            it.nameText.contains(query.toString(), ignoreCase = true)
                        }
                    }
                state.noneLiveData.postValue(
                    IndustryListState.IndustryList(state.filteredIndustries)
                )
            }

            1 -> {
                // This local `binding` shadows the constructor's selector inside this branch only.
                val binding = param as SummaryBinding
                val shareFragment = target as PreviewShareFragment

                // Close runs MultiActionLambda branch 2, which posts Sent or Dismiss depending on
                // `isSent`.
                binding.btnClose.setOnSafeClick(
                    MultiActionLambda(
                        target = shareFragment,
                        binding = 2
                    )
                )

                binding.btnEdit.setOnSafeClick(
                    EditClickLambda(
                        model = shareFragment,
                        type = 3
                    )
                )

                // Share runs IndustryClickLambda branch 1, which sets `isSent`, so tapping share
                // before close changes close's outcome to Sent.
                binding.btnShare.setOnSafeClick(
                    IndustryClickLambda(
                        target = shareFragment,
                        binding = 1
                    )
                )
            }

            else -> (param as EventProperties).put(
                (target as SelectClientViewModel).savedStateHandle.get<String>("Editor.PLACE_EXTRA"),
                key = "place"
            )
        }
    }
}
