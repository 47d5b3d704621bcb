/*
 * Closed set of scroll events. Each subclass carries one long payload, except Idle, which has no
 * state and is exposed as a shared instance.
 */
package app.compose.scroll;

public abstract class ScrollEvent {

    public static final class Idle extends ScrollEvent {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Started extends ScrollEvent {
        public final long startValue;

        public Started(long j) {
            this.startValue = j;
        }
    }

    public static final class Stopped extends ScrollEvent {
        public final long stopValue;

        public Stopped(long j) {
            this.stopValue = j;
        }
    }

    public static final class Updated extends ScrollEvent {
        public final long delta;

        public Updated(long j) {
            this.delta = j;
        }
    }
}
