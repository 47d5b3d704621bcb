/*
 * Dialog click handler that dismisses the dialog and tells the activity's in-app update manager to
 * complete the pending update.
 */
package app.update

import android.content.DialogInterface
import com.mivotor.invoices.ui.MainActivity

class PositiveClickListener(val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        activity.inAppUpdateViewModel.appUpdateManager.completeUpdate()
    }
}
