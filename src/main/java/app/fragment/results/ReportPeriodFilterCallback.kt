/*
 * Passes the ReportPeriodFilter removed from the period filter key to the fragment as a
 * ReportPeriodListener. Other keys and missing values are ignored.
 */
package app.fragment.results

import androidx.fragment.app.Fragment
import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter

class ReportPeriodFilterCallback(val fragment: Fragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        if (resultKey == "FilterableByDate.PERIOD_FILER_EXTRA") {
            val filter = FragmentResults.consumeResult<ReportPeriodFilter>(fragment, resultKey)
            filter?.let {
                (fragment as ReportPeriodListener).onPeriodFilterChanged(filter)
            }
        }
    }
}
