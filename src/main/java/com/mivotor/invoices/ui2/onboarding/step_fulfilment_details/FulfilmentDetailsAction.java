/*
 * Action type for the fulfilment-details step, whose only variant, Confirm, is a stateless shared
 * instance.
 */
package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details;

public abstract class FulfilmentDetailsAction {
    public static final class Confirm extends FulfilmentDetailsAction {
        public static final Confirm instance = new Confirm();
    }
}
