/*
 * Sends the documentDetails_printed analytics event, then launches a coroutine on the fragment's
 * view model that runs PrintEstimateLambda for it.
 */
package app.estimate

import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import app.estimate.EstimateDocumentEventLambdaA as DocumentPrintedEventLambda

class EstimatePrintedLambda(
  val fragment: EstimateFragment
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.run {
      analyticsCore.sendEvent("documentDetails_printed", DocumentPrintedEventLambda)
      launch {
        PrintEstimateLambda(this@run)()
      }
    }
  }
}
