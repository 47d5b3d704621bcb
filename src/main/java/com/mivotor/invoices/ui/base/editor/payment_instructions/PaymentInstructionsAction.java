/*
 * A closed set of action types: Update carries a text value, which may be null, while Clear and
 * Cancel carry no data and each expose a shared INSTANCE singleton.
 */
package com.mivotor.invoices.ui.base.editor.payment_instructions;

public abstract class PaymentInstructionsAction {

    public static final class Update extends PaymentInstructionsAction {
        public final String value;

        public Update(final String text) {
            this.value = text;
        }

        /**
         * The no-argument form leaves value null.
         */
        public Update() {
            this(null);
        }
    }

    public static final class Clear extends PaymentInstructionsAction {
        public static final Clear INSTANCE = new Clear();
    }

    public static final class Cancel extends PaymentInstructionsAction {
        public static final Cancel INSTANCE = new Cancel();
    }
}
