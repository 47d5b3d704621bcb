package dialogs

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** "Discard" of a discard-changes dialog: leaves the screen without saving. */
class DiscardChangesClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.findNavController().navigateUp()
    }
}
