/*
 * Deprecated Kotlin-annotated action type for choosing or clearing a signature type. It has two
 * singleton subclasses that extend UiState, so they can travel wherever UiState values are
 * accepted.
 */
package com.mivotor.invoices.ui.signature_type;

import app.viewmodel.UiState;

@kotlin.Deprecated(message = "Use select signature")
public abstract class SignatureTypeAction extends UiState {

    public static final class SelectType extends SignatureTypeAction {

        /**
         * A single shared instance; callers can compare actions by identity.
         */
        public static final SelectType instance = new SelectType();
    }

    public static final class ClearType extends SignatureTypeAction {

        public static final ClearType instance = new ClearType();
    }

}
