/*
 * Holds the More screen's UI state; Enabled carries a single active flag, fixed at construction.
 */
package com.mivotor.invoices.ui.main.more;

import app.viewmodel.UiState;

public abstract class MoreState extends UiState {
    public static final class Enabled extends MoreState {
        public final boolean active;

        public Enabled(boolean active) {
            this.active = active;
        }
    }
}
