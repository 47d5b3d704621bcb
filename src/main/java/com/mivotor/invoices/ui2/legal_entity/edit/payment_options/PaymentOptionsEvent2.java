/*
 * Payment option events extending UiState: PaymentOptionsChanged carries all three option flags at
 * once, card, bank and pay later, while PaymentOptionToggled carries a single enabled flag.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options;

import app.viewmodel.UiState;

public abstract class PaymentOptionsEvent2 extends UiState {
    public static final class PaymentOptionsChanged extends PaymentOptionsEvent2 {
        public final boolean payByCard;
        public final boolean payByBank;
        public final boolean payLater;

        public PaymentOptionsChanged(boolean payByCard, boolean payByBank, boolean payLater) {
            this.payByCard = payByCard;
            this.payByBank = payByBank;
            this.payLater = payLater;
        }
    }

    public static final class PaymentOptionToggled extends PaymentOptionsEvent2 {
        public final boolean enabled;

        public PaymentOptionToggled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
