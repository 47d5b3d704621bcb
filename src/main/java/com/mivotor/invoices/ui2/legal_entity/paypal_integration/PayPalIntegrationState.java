/*
 * UI state for the PayPal integration screen. Its one case reports whether the integration is
 * enabled, plus a boxed limit that can be null.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration;

import app.viewmodel.UiState;

public abstract class PayPalIntegrationState extends UiState {

    public static final class PayPalIntegrationResult extends PayPalIntegrationState {

        public final boolean enabled;
        /**
         * A boxed Integer, so it can be null as well as a number.
         */
        public final Integer limit;

        public PayPalIntegrationResult(boolean enabled, Integer limit) {
            this.enabled = enabled;
            this.limit = limit;
        }

    }

}
