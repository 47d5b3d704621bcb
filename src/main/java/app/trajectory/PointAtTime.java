/*
 * Immutable pair of a packed Offset position and a time value, compared by value. equals uses
 * Offset.areEqual for the points and plain equality for the times. hashCode adds the time's hash
 * to 31 times the raw packed point's hash. toString unpacks the point for display.
 */
package app.trajectory;

import ui.geometry.Offset;

public final class PointAtTime {

    public final long point;
    public final long time;

    public PointAtTime(long point, long time) {
        this.point = point;
        this.time = time;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointAtTime)) {
            return false;
        }
        PointAtTime that = (PointAtTime) o;
        if (!Offset.areEqual(point, that.point)) {
            return false;
        }
        return time == that.time;
    }

    @Override
    public final int hashCode() {
        Offset.Companion companion = Offset.companion;

        return Long.hashCode(time) + (Long.hashCode(point) * 31);
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append("PointAtTime(point=").append(Offset.toStringPacked(point)).append(", time=").append(time).append(")").toString();
    }
}
