/*
 * States of the splash flow, from idle through numbered steps to ready or done, plus failure,
 * retry and cancel. States without data are singletons. Step carries its index, and Failure may
 * carry the error that caused it.
 */
package com.mivotor.invoices.ui.splash;

public abstract class SplashState {

    public static final class Idle extends SplashState {

        public static final Idle instance = new Idle();
    }

    public static final class Step extends SplashState {

        /**
         * Index of the current step, set once at construction; the value is not range-checked
         * here.
         */
        public final int stepIndex;

        public Step(int stepIndex) {
            this.stepIndex = stepIndex;
        }
    }

    public static final class Ready extends SplashState {

        public static final Ready instance = new Ready();
    }

    public static final class Done extends SplashState {

        public static final Done instance = new Done();
    }

    /**
     * Failure with an optional throwable.
     */
    public static final class Failure extends SplashState {

        /**
         * May be null when the failure has no throwable, as with the no-argument constructor.
         */
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }

        /**
         * Builds a failure with a null error.
         */
        public Failure() {
            this(null);
        }
    }

    public static final class Retry extends SplashState {

        public static final Retry instance = new Retry();
    }

    public static final class Cancelled extends SplashState {

        public static final Cancelled instance = new Cancelled();
    }
}
