package app.ui.bindings2

import android.view.View
import com.mivotor.invoices.ui.main.estimate.ErrorMessageHandler
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment

/**
 * Print of the estimate: its HTML is rendered and goes to the estimate screen (ShareHtmlEvent),
 * which prints it and marks the estimate printed (EstimateWebViewClient).
 */
class PrintClickLambda(private val fragment: EstimateDetailsFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        val estimate = viewModel.estimate ?: return
        viewModel.subscribe(viewModel.estimateDocumentUseCase(estimate)) { ErrorMessageHandler(viewModel)(it, null) }
    }
}
