/*
 * One-shot UI effects for the migration screens, each a subclass of UiState. Close and Dismiss
 * carry no data, SetEnabled and SetLoading carry a flag, and the three Show variants carry a text.
 */
package com.mivotor.invoices.ui.rn_migration.support;

import app.viewmodel.UiState;

public abstract class RnMigrationEffect extends UiState {
    /** Loading shows while the request is out: the loading state's SetEnabled(true). */
    public boolean isLoading() {
        return this instanceof SetEnabled && ((SetEnabled) this).enabled;
    }

    /**
     * Every subclass is final, so consumers can branch on the effect with instanceof checks.
     */
    public static final class SetEnabled extends RnMigrationEffect {
        public final boolean enabled;

        public SetEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class SetLoading extends RnMigrationEffect {
        public final boolean loading;

        public SetLoading(boolean loading) {
            this.loading = loading;
        }
    }

    /**
     * Close and Dismiss have no shared INSTANCE and are created anew, so compare them by type
     * rather than identity.
     */
    public static final class Close extends RnMigrationEffect {}

    public static final class Dismiss extends RnMigrationEffect {}

    public static final class ShowError extends RnMigrationEffect {
        public final String error;

        public ShowError(String error) {
            this.error = error;
        }
    }

    public static final class ShowMessage extends RnMigrationEffect {
        public final String message;

        public ShowMessage(String message) {
            this.message = message;
        }
    }

    public static final class ShowToast extends RnMigrationEffect {
        public final String toast;

        public ShowToast(String toast) {
            this.toast = toast;
        }
    }
}
