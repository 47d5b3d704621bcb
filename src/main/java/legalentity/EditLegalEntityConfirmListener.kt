/*
 * Dialog confirm handler: it closes the dialog, then saves an archived copy of the current legal
 * entity through the view model's error-handled launcher and navigates up.
 */
package legalentity

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.edit.ModelErrorHandler

class EditLegalEntityConfirmListener(private val fragment: EditLegalEntityFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val target = fragment.viewModel
        target.launchWithErrorHandler({
            // Throws IllegalArgumentException if no legal entity is loaded yet, so nothing is
            // saved and navigation does not happen.
            val entity = requireNotNull(target.legalEntityLiveData.value)
            target.saveLegalEntity.updateLegalEntityTimestamp(entity.copy(archived = true))
            target.navigateUp()
        }, ModelErrorHandler(target))
    }
}
