/*
 * Defines four final state types nested in the abstract LanguageState, which extends UiState. Each
 * type holds one boolean that its constructor sets, and the field is final, so it cannot change
 * afterwards.
 */
package com.mivotor.invoices.ui.main.more.settings.language;

import app.viewmodel.UiState;

/**
 * The class is abstract and has no members of its own, so code works with instances of the nested
 * subclasses.
 */
public abstract class LanguageState extends UiState {

    public static final class ShowPicker extends LanguageState {
        public final boolean enabled;
        public ShowPicker(boolean enabled) { this.enabled = enabled; }
    }

    public static final class HidePicker extends LanguageState {
        public final boolean enabled;
        public HidePicker(boolean enabled) { this.enabled = enabled; }
    }

    public static final class SelectAll extends LanguageState {
        public final boolean enabled;
        public SelectAll(boolean enabled) { this.enabled = enabled; }
    }

    public static final class ClearAll extends LanguageState {
        public final boolean enabled;
        public ClearAll(boolean enabled) { this.enabled = enabled; }
    }
}
