/*
 * Events from the PayPal manage screen, declared as UiState subclasses. One carries the toggle's
 * new on/off value, the other the edited account id.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage;

import app.viewmodel.UiState;

public abstract class ManageEvent extends UiState {

    public static final class ToggleChanged extends ManageEvent {

        public final boolean enabled;

        public ToggleChanged(boolean enabled) {
            this.enabled = enabled;
        }

    }

    public static final class AccountIdChanged extends ManageEvent {

        /**
         * The account id text as given; nothing here trims or null-checks it.
         */
        public final String accountId;

        public AccountIdChanged(String accountId) {
            this.accountId = accountId;
        }

    }

}
