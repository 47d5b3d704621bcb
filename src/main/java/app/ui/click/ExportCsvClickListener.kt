/*
 * Builds a CSV file name stamped with the current local time (pattern puts day before month),
 * passes it to the fragment's export launcher, then dismisses the dialog.
 */
package app.ui.click

import android.content.DialogInterface
import com.mivotor.invoices.ui.main.more.settings.account.ManageAccountFragment
import org.joda.time.LocalDateTime

class ExportCsvClickListener(
    val fragment: ManageAccountFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, id: Int) {
        val date = LocalDateTime().toString("yyyy-dd-MM-HHmmss")
        val name = "Invoice Maker ($date)" + ".csv"
        fragment.exportLauncher.launch(name)
        dialogInterface.dismiss()
    }
}
