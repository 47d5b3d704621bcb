/*
 * Defines the due editor's UI states as nested UiState subclasses, one per due option, so a state
 * is told apart by its type; the four timed options fix enabled at true.
 */
package com.mivotor.invoices.ui.base.editor.due;

import app.viewmodel.UiState;

/**
 * UI states of the due editor; None alone carries no enabled field.
 */
public abstract class DueEditState extends UiState {

    public static final class OnReceipt extends DueEditState {
        /**
         * A constant initialised inline; no constructor or setter can change it.
         */
        public final boolean enabled = true;
    }

    public static final class NextDay extends DueEditState {
        public final boolean enabled = true;
    }

    public static final class NextWeek extends DueEditState {
        public final boolean enabled = true;
    }

    public static final class NextMonth extends DueEditState {
        public final boolean enabled = true;
    }

    public static final class None extends DueEditState {
    }
}
