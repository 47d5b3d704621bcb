/*
 * Events for the invoice-count step; Empty is one shared instance carrying no data.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_count;

public abstract class OnboardingStepInvoiceCountEvent {

    public static final class Empty extends OnboardingStepInvoiceCountEvent {

        public static final Empty instance = new Empty();

    }

}
