/*
 * Actions sent by the legal-entity settings screen. A currency change carries the chosen Currency,
 * and dismiss is built per use. Select-format, save, cancel and reset have no fields and share one
 * instance each, so they can be compared by identity.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.settings;

import saldo.utils.entities.Currency;

public abstract class SettingsAction {

    public static final class CurrencyChangedAction extends SettingsAction {

        /**
         * The selected currency as passed in; nothing here checks it for null.
         */
        public final Currency currency;

        public CurrencyChangedAction(Currency currency) {
            this.currency = currency;
        }

    }

    public static final class DismissAction extends SettingsAction {

    }

    public static final class SelectUiFormatAction extends SettingsAction {

        /**
         * Has no fields, so the shared INSTANCE is used instead of new objects.
         */
        public static final SelectUiFormatAction INSTANCE = new SelectUiFormatAction();

    }

    public static final class SaveAction extends SettingsAction {

        public static final SaveAction INSTANCE = new SaveAction();

    }

    public static final class CancelAction extends SettingsAction {

        public static final CancelAction INSTANCE = new CancelAction();

    }

    public static final class ResetAction extends SettingsAction {

        public static final ResetAction INSTANCE = new ResetAction();

    }

}
