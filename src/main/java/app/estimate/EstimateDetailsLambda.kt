/*
 * Loads the estimate whose ID sits in the view model's saved state under "Editor.ID_EXTRA", then
 * refreshes the title, document subscription, formatted total, history and sent status from it.
 * With no ID the estimate becomes null, so each estimate-dependent step is skipped, while
 * loadEstimateDetails, postDocHistory and postSentStatus still run.
 */
package app.estimate

import com.mivotor.invoices.ui.main.estimate.EstimateDocumentCallback
import com.mivotor.invoices.ui.main.estimate.EstimateState
import com.mivotor.invoices.ui.main.estimate.EstimateViewModel

class EstimateDetailsLambda(private val viewModel: EstimateViewModel) {
    suspend operator fun invoke() {
        val id = viewModel.savedState.get<String>("Editor.ID_EXTRA")
        // The estimate must be assigned first, because every step below reads it from the view
        // model.
        viewModel.estimate = if (id == null) null else viewModel.getEstimateUseCase(id)
        viewModel.loadEstimateDetails()
        viewModel.estimate?.number?.let { number ->
            val value = viewModel.title
            // R.string.text_estimate_number
            val string = viewModel.context.getString(2132018099, number)
            value.i(EstimateState.Title(string))
        }
        // EstimateDocumentCallback handles each successful result of the document built from this
        // estimate.
        viewModel.estimate?.let { doc ->
            viewModel.subscribe(
                viewModel.estimateDocumentUseCase(doc),
                onSuccess = EstimateDocumentCallback(viewModel)
            )
        }
        viewModel.estimate?.let { doc ->
            val value = viewModel.total
            val s = viewModel.moneyFormatter.format(doc.total, doc.currency.symbol)
            value.i(EstimateState.Total(s))
        }
        viewModel.postDocHistory()
        viewModel.postSentStatus()
    }
}
