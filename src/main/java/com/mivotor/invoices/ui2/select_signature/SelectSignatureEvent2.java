/*
 * UiState subtypes Enabled and Disabled, each holding one final boolean assigned only by its
 * constructor.
 */
package com.mivotor.invoices.ui2.select_signature;

import app.viewmodel.UiState;

public abstract class SelectSignatureEvent2 extends UiState {

    public static final class Enabled extends SelectSignatureEvent2 {

        public final boolean enabled;

        public Enabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class Disabled extends SelectSignatureEvent2 {

        public final boolean enabled;

        public Disabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
