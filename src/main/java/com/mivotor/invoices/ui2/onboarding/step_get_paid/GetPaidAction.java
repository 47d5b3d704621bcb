/*
 * Action type for the get-paid step; Continue is its single stateless variant, shared as one
 * instance.
 */
package com.mivotor.invoices.ui2.onboarding.step_get_paid;

public abstract class GetPaidAction {
    public static final class Continue extends GetPaidAction {
        public static final Continue instance = new Continue();
    }
}
