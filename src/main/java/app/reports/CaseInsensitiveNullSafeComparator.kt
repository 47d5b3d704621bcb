/*
 * Orders nullable strings by their Locale.ROOT uppercase forms; compareValues sorts null before
 * any string.
 */
package app.reports

import java.util.Locale

class CaseInsensitiveNullSafeComparator : Comparator<String?> {
    override fun compare(o1: String?, o2: String?): Int {
        val t1 = o1?.uppercase(Locale.ROOT)
        val t2 = o2?.uppercase(Locale.ROOT)
        return compareValues(t1, t2)
    }

}
