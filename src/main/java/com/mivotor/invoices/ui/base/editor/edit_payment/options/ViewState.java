/*
 * Lists the payment-option editor's UI states as nested UiState subclasses, one per payment
 * method; each carries a constant enabled flag of true, so a state is told apart by its type
 * alone.
 */
package com.mivotor.invoices.ui.base.editor.edit_payment.options;

import app.viewmodel.UiState;

public abstract class ViewState extends UiState {

    public final static class PayPal extends ViewState {
        public final boolean enabled = true;
    }

    public final static class Check extends ViewState {
        public final boolean enabled = true;
    }

    public final static class BankAccount extends ViewState {
        public final boolean enabled = true;
    }

    public final static class Card extends ViewState {
        public final boolean enabled = true;
    }

    public final static class Other extends ViewState {
        public final boolean enabled = true;
    }
}
