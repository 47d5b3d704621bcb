/*
 * Deprecated set of three singleton states for the signature type: drawn, typed, or cleared. Each
 * state carries no data, so only the instance fields are meant to be used.
 */
package com.mivotor.invoices.ui.signature_type;

@kotlin.Deprecated(message = "Use select signature")
public abstract class SignatureTypeState {

    public static final class Drawn extends SignatureTypeState {

        /**
         * Shared instance, so the states can be matched by identity or by type.
         */
        public static final Drawn instance = new Drawn();
    }

    public static final class Typed extends SignatureTypeState {

        public static final Typed instance = new Typed();
    }

    public static final class Cleared extends SignatureTypeState {

        public static final Cleared instance = new Cleared();
    }

}
