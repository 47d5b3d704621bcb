/*
 * Runs one of three click actions, chosen by the integer `binding`, and casts `target` and `param`
 * to the types that branch expects. A mismatch fails the `as` cast with a ClassCastException.
 * Branch 0 sends the tapped LocalizedIndustry to the SelectIndustryFragment's view model as
 * IndustrySelected. Branch 1 handles the share button of PreviewShareFragment. Any other value
 * writes SelectClientViewModel's saved "Editor.PLACE_EXTRA" string into EventProperties under
 * "place".
 */
package app.industry.lambdas

import analytics.EventProperties
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareFragment
import com.mivotor.invoices.ui2.select_client.SelectClientViewModel
import com.mivotor.invoices.ui2.select_industry.Event as IndustryAction
import com.mivotor.invoices.ui2.select_industry.SelectIndustryFragment
import invoice.ui.handlers.SendDocumentEventHandler

class IndustryClickLambda(
    private val target: Any,
    private val binding: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        // binding selects which of the grouped actions this instance runs
        when (binding) {
            0 -> {
                val industry = param as LocalizedIndustry
                val action = (target as SelectIndustryFragment).viewModel
                action.eventChannel.setValue(
                    IndustryAction.IndustrySelected(industry)
                )
            }

            1 -> {
                val fragment = target as PreviewShareFragment
                val viewModel = fragment.viewModel
                // The click is tracked before the preview is checked, so it is recorded even when
                // nothing is shared.
                viewModel.analyticsCore.track(
                    "previewShare_share_clicked",
                    SendDocumentEventHandler(viewModel)
                )
                // When `preview` is null, only the analytics call happens: `isSent` stays
                // unchanged and no Share event is posted.
                viewModel.preview?.let { message ->
                    viewModel.isSent = true
                    viewModel.events.postValue(
                        PreviewShareEvent.Share(
                            text = viewModel.buildShareText(message),
                            docType = message.docType
                        )
                    )
                }
            }

            else -> (param as EventProperties).put(
                (target as SelectClientViewModel).savedStateHandle.get<String>("Editor.PLACE_EXTRA"),
                key = "place"
            )
        }
    }
}
