/*
 * Dialog button handler that stores the invoice ID of an OpenInvoiceEvent as the editor ID,
 * reloads the estimate details from it, then dismisses the dialog.
 */
package app.estimate

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import com.mivotor.invoices.ui.main.estimate.EstimateUiEvent

class EstimateDialogClickListener(
    private val fragment: EstimateFragment,
    private val presenterCallback: EstimateUiEvent
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val viewModel = fragment.viewModel
        // Any other EstimateUiEvent fails this cast with ClassCastException.
        val id: String = (presenterCallback as EstimateUiEvent.OpenInvoiceEvent).invoiceId
        viewModel.savedState["Editor.ID_EXTRA"] = id
        viewModel.launch(
            EstimateDetailsLambda(viewModel)
        )
        di.dismiss()
    }
}
