/*
 * Events from the create-legal-entity form: a picked image as a Uri, or the current name text.
 * Each event holds its value in a final field set by the constructor.
 */
package com.mivotor.invoices.ui2.legal_entity.create;

import android.net.Uri;

import app.viewmodel.UiState;

public abstract class CreateLegalEntityEvent extends UiState {

    public static final class ImageSelected extends com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityEvent {
        public final Uri imageUri;

        public ImageSelected(Uri imageUri) {
            this.imageUri = imageUri;
        }
    }

    public static final class NameChanged extends com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityEvent {
        /**
         * Holds the text exactly as passed in; no trimming or null check happens here.
         */
        public final String name;

        public NameChanged(String name) {
            this.name = name;
        }
    }
}
