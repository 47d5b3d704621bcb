/*
 * Orders RangeEntry objects by their key using Kotlin's compareValues, so a null key sorts before
 * any non-null key. Any other argument type throws ClassCastException.
 */
package app.model.range;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RangeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((RangeEntry) first).key, ((RangeEntry) second).key);
    }
}
