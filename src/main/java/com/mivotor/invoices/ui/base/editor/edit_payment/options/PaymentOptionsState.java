package com.mivotor.invoices.ui.base.editor.edit_payment.options;

import app.viewmodel.UiState;

/**
 * UI states of the payment options editor; every variant has enabled fixed to true.
 */
public abstract class PaymentOptionsState extends UiState {

    public final static class OptionsStateA extends PaymentOptionsState {
        public final boolean enabled = true;
    }

    public final static class OptionsStateB extends PaymentOptionsState {
        public final boolean enabled = true;
    }

    public final static class OptionsStateC extends PaymentOptionsState {
        public final boolean enabled = true;
    }

    public final static class OptionsStateD extends PaymentOptionsState {
        public final boolean enabled = true;
    }

    public final static class OptionsStateE extends PaymentOptionsState {
        public final boolean enabled = true;
    }
}
