/*
 * Handles a press on any dialog button, whatever its value of which, by dismissing the dialog and
 * then posting the save action to the fragment model's events.
 */
package app.legal.settings

import android.content.DialogInterface

import com.mivotor.invoices.ui2.legal_entity.edit.settings.EditLegalEntitySettingsFragment
import com.mivotor.invoices.ui2.legal_entity.edit.settings.SettingsAction

class SettingsDialogClickListener(val fragment: EditLegalEntitySettingsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.model.events.setValue(SettingsAction.SaveAction.INSTANCE)
    }
}
