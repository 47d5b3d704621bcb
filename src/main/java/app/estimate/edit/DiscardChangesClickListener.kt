/*
 * Handles a click in the discard-changes dialog: it closes the dialog, sends a document-edit
 * analytics event, then runs conditionalSave on the fragment's view model.
 */
package app.estimate.edit

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimate.edit.conditionalSave

class DiscardChangesClickListener(private val fragment: EditEstimateFragment): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.viewModel().apply {
            analyticsCore.sendEvent("documentEdit_discardChanges_clicked"){
                put("estimate","document")
            }
            // conditionalSave runs in the block passed to the view model's launch, after the
            // dialog is dismissed and the event is sent.
            launch {
                conditionalSave()
            }
        }
    }
}
