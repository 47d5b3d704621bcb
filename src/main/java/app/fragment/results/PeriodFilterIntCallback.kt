/*
 * Passes the Int under the period filter key to onIndexSelected. ReportPeriodFilterCallback reads
 * the same key as a ReportPeriodFilter instead.
 */
package app.fragment.results

import androidx.fragment.app.Fragment

class PeriodFilterIntCallback(val fragment: Fragment) : (String?) -> Unit {
    override fun invoke(resultKey: String?) {
        if (resultKey == "FilterableByDate.PERIOD_FILER_EXTRA") {
            val filterIndex = FragmentResults.consumeResult<Int>(fragment, resultKey)
            filterIndex?.let {
                (fragment as IndexListener).onIndexSelected(filterIndex)
            }
        }
    }
}
