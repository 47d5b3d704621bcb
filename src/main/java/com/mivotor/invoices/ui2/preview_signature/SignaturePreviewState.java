/*
 * Lists the states of the signature preview screen. Loaded and Failed carry a message. Empty and
 * Saved hold nothing and exist as single shared instances, so they can be compared by identity.
 */
package com.mivotor.invoices.ui2.preview_signature;

public abstract class SignaturePreviewState {

    public static final class Loaded extends SignaturePreviewState {
        public final String message;

        public Loaded(String message) {
            this.message = message;
        }
    }

    public static final class Failed extends SignaturePreviewState {
        public final String message;

        public Failed(String message) {
            this.message = message;
        }
    }

    public static final class Empty extends SignaturePreviewState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Saved extends SignaturePreviewState {
        public static final Saved INSTANCE = new Saved();
    }
}
