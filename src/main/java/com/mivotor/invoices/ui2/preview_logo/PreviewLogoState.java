/*
 * Lists the states of the logo preview screen. Loaded and Failed carry a message. Empty and
 * Dismissed have no data and are shared singletons, so they can be compared by identity.
 */
package com.mivotor.invoices.ui2.preview_logo;

public abstract class PreviewLogoState {

    public static final class Loaded extends PreviewLogoState {
        public final String message;

        public Loaded(String message) {
            this.message = message;
        }
    }

    public static final class Failed extends PreviewLogoState {
        public final String message;

        public Failed(String message) {
            this.message = message;
        }
    }

    public static final class Empty extends PreviewLogoState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Dismissed extends PreviewLogoState {
        public static final Dismissed INSTANCE = new Dismissed();
    }
}
