/*
 * Defines the states a time tracker screen can take as immutable UiState subclasses that differ
 * only in the data they carry; every variant holds an active flag.
 */
package com.mivotor.invoices.ui.main.time_tracker;

import app.viewmodel.UiState;

public abstract class TimeTrackerState2 extends UiState {

    public static final class Idle extends TimeTrackerState2 {
        public final boolean active;
        public Idle(boolean active) { this.active = active; }
    }

    public static final class Stopped extends TimeTrackerState2 {
        public final boolean active;
        public Stopped(boolean active) { this.active = active; }
    }

    public static final class Labeled extends TimeTrackerState2 {
        public final boolean active;
        public final String title;
        public final String message;
        /**
         * Parameter order is title, message, active, unlike the other variants, which take active
         * first; both strings are stored exactly as passed.
         */
        public Labeled(String title, String message, boolean active) {
            this.active = active;
            this.title = title;
            this.message = message;
        }
    }

    public static final class Scheduled extends TimeTrackerState2 {
        public final boolean active;
        public final int hours;
        public final int minutes;
        public final int seconds;
        /**
         * The three parts are separate ints with no range check or carry, so passing 90 seconds
         * stores 90, not 1 minute 30.
         */
        public Scheduled(boolean active, int hours, int minutes, int seconds) {
            this.active = active;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }
    }

    public static final class Running extends TimeTrackerState2 {
        public final int elapsed;
        public final boolean active;
        /**
         * Takes active then elapsed, the reverse of the field order; elapsed is stored unchecked,
         * negative values included.
         */
        public Running(boolean active, int elapsed) {
            this.active = active;
            this.elapsed = elapsed;
        }
    }

    public static final class Paused extends TimeTrackerState2 {
        public final boolean active;
        public Paused(boolean active) { this.active = active; }
    }
}
