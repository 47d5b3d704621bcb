/*
 * Exposes values as a Sequence; the default getCount walks the whole sequence to count it.
 */
package util.sequence;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public interface CountableValues<T> {

    default int getCount() {
        return SequencesKt.count(getValues());
    }

    Sequence<T> getValues();
}
