package app.ui.listeners

import android.view.View
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.estimate.makeInvoice

/** "Make invoice" of the estimate preview: the estimate view model's makeInvoice. */
class MakeInvoiceClickLambda(private val fragment: EstimateDetailsFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        viewModel.launch { viewModel.makeInvoice() }
    }
}
