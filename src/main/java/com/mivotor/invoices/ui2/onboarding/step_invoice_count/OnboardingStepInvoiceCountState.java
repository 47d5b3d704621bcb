/*
 * UI states for the invoice-count step: InvoiceCountToggled reports a single on/off value, and
 * InvoiceCountOptions carries five display flags.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count;

import app.viewmodel.UiState;

public abstract class OnboardingStepInvoiceCountState extends UiState {

    public static final class InvoiceCountToggled extends OnboardingStepInvoiceCountState {

        public final boolean enabled;

        public InvoiceCountToggled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    public static final class InvoiceCountOptions extends OnboardingStepInvoiceCountState {

        public final boolean showHeader;

        public final boolean showFooter;

        public final boolean required;

        public final boolean editable;

        public final boolean collapsed;

        /**
         * The flags are assigned positionally (header, footer, required, editable, collapsed), so
         * swapping two boolean arguments still compiles but changes the state.
         */
        public InvoiceCountOptions(boolean showHeader, boolean showFooter, boolean required, boolean editable, boolean collapsed) {
            this.showHeader = showHeader;
            this.showFooter = showFooter;
            this.required = required;
            this.editable = editable;
            this.collapsed = collapsed;
        }

    }

}
