/*
 * Preview states for a signature: empty, idle and loaded. Each is a field-free singleton under
 * INSTANCE, so states compare by identity, and the whole set is marked deprecated.
 */
package com.mivotor.invoices.ui.signature_preview;

@kotlin.Deprecated(message = "ui2")
public abstract class SignaturePreviewState {
    public static final class PreviewEmpty extends SignaturePreviewState {
        public static final PreviewEmpty INSTANCE = new PreviewEmpty();
    }

    public static final class PreviewIdle extends SignaturePreviewState {
        public static final PreviewIdle INSTANCE = new PreviewIdle();
    }

    public static final class PreviewLoaded extends SignaturePreviewState {
        public static final PreviewLoaded INSTANCE = new PreviewLoaded();
    }
}
