/*
 * UI-state messages for the important-update screen, all UiState subclasses. Refresh carries no
 * data. The others carry a single value each: the busy flag, a text resource id for progress, or
 * whether the content is visible.
 */
package com.mivotor.invoices.ui2.important_update;

import app.viewmodel.UiState;

public abstract class ImportantUpdateEvent extends UiState {

    public static final class Refresh extends com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent {
    }

    public static final class SetBusy extends com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent {
        public final boolean busy;

        public SetBusy(boolean busy) {
            this.busy = busy;
        }
    }

    public static final class SetProgress extends com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent {
        /**
         * Resource id of the progress text, stored exactly as passed in.
         */
        public final int textRes;

        public SetProgress(int textRes) {
            this.textRes = textRes;
        }
    }

    public static final class SetVisible extends com.mivotor.invoices.ui2.important_update.ImportantUpdateEvent {
        public final boolean visible;

        public SetVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
