/*
 * Result states as UiState subclasses: Success carries no data, and Failure carries a message
 * string.
 */
package com.mivotor.invoices.ui.base.editor.payment_instructions;

import app.viewmodel.UiState;

public abstract class PaymentInstructionsResult extends UiState {

    public static final class Success extends PaymentInstructionsResult {
        public Success() {

        }
    }

    public static final class Failure extends PaymentInstructionsResult {
        /**
         * Stored as given; the constructor does not check for null.
         */
        public final String message;

        public Failure(final String message) {
            this.message = message;
        }
    }
}
