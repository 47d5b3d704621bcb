/*
 * Dismisses the dialog and then launches LogoutUserLambda on the ManageAccountFragment's view
 * model, whichever button id was clicked.
 */
package app.ui.click

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.more.settings.account.LogoutUserLambda
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment

class ConfirmAccountDeletionListener(
    val fragment: ManageAccountFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, id: Int) {
        dialogInterface.dismiss()
        fragment.viewModel.launch(LogoutUserLambda(viewModel = fragment.viewModel))
    }
}
