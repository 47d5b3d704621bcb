/*
 * Events for the business details form, both extending UiState: TextChanged carries the new text
 * and LogoSelected carries the Uri of the chosen logo.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.business_details;

import android.net.Uri;

import app.viewmodel.UiState;

public abstract class BusinessDetailsEvent extends UiState {
    public static final class TextChanged extends BusinessDetailsEvent {
        public final String text;

        public TextChanged(String text) {
            this.text = text;
        }
    }

    public static final class LogoSelected extends BusinessDetailsEvent {
        public final Uri uri;

        public LogoSelected(Uri uri) {
            this.uri = uri;
        }
    }
}
