package com.mivotor.invoices.ui.main.more.companies;

import app.viewmodel.UiState;

/**
 * Events for the company list, delivered as UI state.
 */
public abstract class CompanyListEvent2 extends UiState {

    public static final class SetLoading extends CompanyListEvent2 {
        public final boolean isLoading;
        public SetLoading(boolean isLoading) { this.isLoading = isLoading; }
    }

    /**
     * The empty-state title and icon to show.
     */
    public static final class PositionChanged extends CompanyListEvent2 {
        public final int titleRes;
        public final int iconRes;

        public PositionChanged(int titleRes, int iconRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * The theme colour attribute the status bar takes while the list is at its top.
     */
    public static final class CompanySelected extends CompanyListEvent2 {
        public final int colorAttr;

        public CompanySelected(int colorAttr) {
            this.colorAttr = colorAttr;
        }
    }
}
