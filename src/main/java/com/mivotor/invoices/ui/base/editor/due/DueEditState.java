package com.mivotor.invoices.ui.base.editor.due;

import app.viewmodel.UiState;

/**
 * UI states of the due editor; DueStateE alone carries no enabled field.
 */
public abstract class DueEditState extends UiState {

    public static final class DueStateA extends DueEditState {
        public final boolean enabled = true;
    }

    public static final class DueStateB extends DueEditState {
        public final boolean enabled = true;
    }

    public static final class DueStateC extends DueEditState {
        public final boolean enabled = true;
    }

    public static final class DueStateD extends DueEditState {
        public final boolean enabled = true;
    }

    public static final class DueStateE extends DueEditState {
    }
}
