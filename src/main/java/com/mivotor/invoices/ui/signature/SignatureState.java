/*
 * States of signature capture. SignatureCaptured holds the captured value as a string, while
 * SignatureEmpty and SignatureIdle are field-free singletons reached through INSTANCE. The whole
 * set is marked deprecated.
 */
package com.mivotor.invoices.ui.signature;

@kotlin.Deprecated(message = "ui2")
public abstract class SignatureState {
    public static final class SignatureCaptured extends SignatureState {
        public final String value;

        public SignatureCaptured(String value) {
            this.value = value;
        }
    }

    public static final class SignatureEmpty extends SignatureState {
        public static final SignatureEmpty INSTANCE = new SignatureEmpty();
    }

    public static final class SignatureIdle extends SignatureState {
        public static final SignatureIdle INSTANCE = new SignatureIdle();
    }
}
