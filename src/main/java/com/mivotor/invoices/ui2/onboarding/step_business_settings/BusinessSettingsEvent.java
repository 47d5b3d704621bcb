/*
 * Event types for the business-settings step. One event carries the newly chosen Currency. Save
 * and Cancel carry no data, and each is shared through a single static instance.
 */
package com.mivotor.invoices.ui2.onboarding.step_business_settings;

import saldo.utils.entities.Currency;

public abstract class BusinessSettingsEvent {

    public static final class CurrencyChanged extends BusinessSettingsEvent {
        public final Currency currency;

        public CurrencyChanged(final Currency currency) {
            this.currency = currency;
        }
    }

    public static final class Save extends BusinessSettingsEvent {
        public static final Save instance = new Save();
    }

    public static final class Cancel extends BusinessSettingsEvent {
        public static final Cancel instance = new Cancel();
    }
}
