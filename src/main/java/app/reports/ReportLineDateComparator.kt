/*
 * Sorts ReportLine values by the Long held in each line's first DATE field.
 */
package app.reports

import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.data.entities.reports.ReportLine

// Orders report lines by their date field, newest first.
class ReportLineDateComparator<T> : Comparator<T> {
    /**
     * The arguments are swapped, so when a is dated 100 and b is dated 200 the result is 1 and a
     * sorts after b.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (b as ReportLine).reportFields.first { it.type == ReportField.Type.DATE }.value as Long,
        (a as ReportLine).reportFields.first { it.type == ReportField.Type.DATE }.value as Long
    )
}
