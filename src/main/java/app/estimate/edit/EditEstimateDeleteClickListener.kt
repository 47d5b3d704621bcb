/*
 * Confirms deletion of an estimate from a dialog: it closes the dialog, tracks a deletion event,
 * then asks the view model to archive the estimate inside a launched coroutine.
 */
package app.estimate.edit

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.estimate.edit.archiveEstimate
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel

class EditEstimateDeleteClickListener(fragment: EditEstimateFragment) : android.content.DialogInterface.OnClickListener {
    private final var fragment: EditEstimateFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        val viewModel: EditEstimateViewModel = this.fragment.viewModel
        // EstimateDocumentEvent8 fills the tracked event's properties with estimate set to
        // document.
        viewModel.analyticsCore.track("documentEdit_deleted", EstimateDocumentEvent8)
        viewModel.launch { viewModel.archiveEstimate() }
    }
}
