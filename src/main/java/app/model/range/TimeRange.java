/*
 * Immutable holder for a long start and a long end.
 */
package app.model.range;

public final class TimeRange {

    public final long end;
    public final long start;

    public TimeRange(long start, long end, int i) {
        this.start = start;
        this.end = end;
    }
}
