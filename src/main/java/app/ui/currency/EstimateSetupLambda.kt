/*
 * Runs one of four actions, chosen by branch, on a receiver cast to the type that branch expects.
 * Branch 0 opens the search view and focuses its text field with the keyboard shown. Branch 1 sets
 * the due type to seven days. Branch 2 sets up an estimate preview: it uses p1 as the web view
 * binding, wires the back button and configures zoom and viewport. Any other branch treats the
 * receiver as the estimate editor and either saves or switches to editable mode.
 */
package app.ui.currency

import app.databinding.SimpleSearchBinding
import app.databinding.WebViewLayoutBinding
import app.estimate.edit.validateAndSaveBlock
import app.ext.focusAndShowKeyboard
import app.ext.setOnSafeClick
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.ui.base.editor.due.EditDueBottomDialog
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import app.preview.estimate.PreviewWebViewClient

class EstimateSetupLambda(
    val receiver: Any,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            // The search button wired in CurrencyListSetupLambda arrives here.
            0 -> with(receiver as SimpleSearchBinding) {
                searchView.showSearch(true)
                searchView.searchEditText.focusAndShowKeyboard()
            }
            1 -> with(receiver as EditDueBottomDialog) { editorViewModel.selectDueType(DueType.DAYS_7) }
            2 -> {
                // Only this branch reads p1; it must be a WebViewLayoutBinding or the cast throws.
                val binding = p1 as WebViewLayoutBinding
                val fragment = receiver as PreviewEstimateFragment
                binding.btnBack.setOnSafeClick(FragmentButtonLambda(fragment, 2))
                val webView = binding.webView
                val settings = webView.settings
                // Together with the wide viewport, this fits the page width to the screen when it
                // first loads.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                // Pinch zoom stays on while the on-screen zoom buttons are hidden.
                settings.displayZoomControls = false
                webView.webViewClient = PreviewWebViewClient(binding, fragment)
            }
            else -> with(receiver as EditEstimateFragment) {
                // A new estimate is always validated and saved; an existing one is saved only when
                // the working copy is not equal to the saved one, and otherwise the editable event
                // carries isSaved.
                if (viewModel.isNewEstimate || viewModel.savedEstimate != viewModel.workingEstimate)
                    viewModel.launch(validateAndSaveBlock(viewModel))
                else
                    viewModel.eventChannel.setValue(EditEstimateEvent.SetEditableEvent(viewModel.isSaved))
            }
        }
    }
}
