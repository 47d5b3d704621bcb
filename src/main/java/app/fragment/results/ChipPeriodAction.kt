package app.fragment.results

import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.report.ReportViewModel
import com.mivotor.invoices.ui.main.report.savePdfReport
import java.io.File

/**
 * The dashboard's print button (case 3), shown on the reports tab: the report of that tab (its view
 * model lives on the nav_report entry) is written to a PDF in the shared cache, which the report
 * screen then hands on.
 */
class ChipPeriodAction(private val payload: Any?, private val caseId: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (caseId) {
            3 -> {
                val fragment = payload as MainFragment
                val context = fragment.requireContext()
                val model = ViewModelProvider(fragment.navController.getBackStackEntry(R.id.nav_report))[ReportViewModel::class.java]
                val file = File(File(context.cacheDir, "cache").apply { mkdirs() }, "report.pdf")
                val uri = FileProvider.getUriForFile(context, context.getString(R.string.provider_name), file)
                model.launch { model.savePdfReport(uri) }
            }
        }
    }
}
