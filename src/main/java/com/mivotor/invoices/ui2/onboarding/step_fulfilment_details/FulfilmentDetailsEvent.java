/*
 * Events for the fulfilment-details step, built as UiState subclasses. One event reports the
 * pickup and delivery flags together. The other reports a single on/off flag for shipping.
 */
package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details;

import app.viewmodel.UiState;

public abstract class FulfilmentDetailsEvent extends UiState {

    public static final class OptionsChanged extends FulfilmentDetailsEvent {

        public final boolean pickupEnabled;
        public final boolean deliveryEnabled;

        public OptionsChanged(boolean pickupEnabled, boolean deliveryEnabled) {
            this.pickupEnabled = pickupEnabled;
            this.deliveryEnabled = deliveryEnabled;
        }
    }

    public static final class ShippingToggled extends FulfilmentDetailsEvent {
        public final boolean enabled;

        public ShippingToggled(final boolean enabled) {
            this.enabled = enabled;
        }
    }
}
