/*
 * Handles the Uri returned by a document-creation activity on the delete-account screen. All work
 * runs inside the view model's launch block. A null Uri logs a create-document failure and skips
 * the export. Otherwise all account data is exported as CSV to that Uri, and an event for the
 * outcome is logged before deletion.
 */
package D6

import android.net.Uri
import analytics.EmptyPropertiesBlock
import app.export.exportAllToCsv
import androidx.activity.result.ActivityResultCallback
import com.mivotor.invoices.ui.main.more.settings.account.delete_account.DeleteAccountFragment

class ExportDocumentCallback(
    val fragment: DeleteAccountFragment
) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        val viewModel = fragment.viewModel
        viewModel.launch {
            if (result == null) {
                viewModel.analyticsCore.logEvent("deleteAccount_createDoc_fail", EmptyPropertiesBlock)
            } else {
                // exportAllToCsv reports success as a Boolean, and that value only chooses which
                // event name is logged.
                val saveSuccess = viewModel.exportAccountDataToCsv.exportAllToCsv(result)
                if (saveSuccess) {
                    viewModel.analyticsCore.logEvent("deleteAccount_export_success", EmptyPropertiesBlock)
                } else {
                    viewModel.analyticsCore.logEvent("deleteAccount_export_fail", EmptyPropertiesBlock)
                }
            }
            // The account is deleted whether or not the export worked.
            viewModel.performDeleteAccount()
        }
    }
}
