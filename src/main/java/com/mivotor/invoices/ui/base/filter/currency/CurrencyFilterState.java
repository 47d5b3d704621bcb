/*
 * Holds the currency filter's state: SelectedCurrency keeps one chosen Currency in a final field
 * set at construction.
 */
package com.mivotor.invoices.ui.base.filter.currency;

import saldo.utils.entities.Currency;

public abstract class CurrencyFilterState {
    public static final class SelectedCurrency extends CurrencyFilterState {
        public final Currency currency;

        public SelectedCurrency(Currency currency) {
            this.currency = currency;
        }
    }
}
