/*
 * Represents shipping state as either the shared Idle singleton or Loaded holding one Shipping.
 */
package com.mivotor.invoices.ui.base.editor.shipping;

import com.mivotor.invoices.data.entities.Shipping;

public abstract class ShippingState {

    public static final class Idle extends ShippingState {
        /**
         * Idle holds no data, so one instance serves every use.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loaded extends ShippingState {
        public final Shipping shipping;

        public Loaded(Shipping shipping) {
            super();
            this.shipping = shipping;
        }
    }
}
