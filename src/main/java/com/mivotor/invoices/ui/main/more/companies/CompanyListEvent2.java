package com.mivotor.invoices.ui.main.more.companies;

import app.viewmodel.UiState;

/**
 * Events for the company list, delivered as UI state.
 */
public abstract class CompanyListEvent2 extends UiState {

    public static final class SetLoading extends CompanyListEvent2 {
        public final boolean loading;
        public SetLoading(boolean loading) { this.loading = loading; }
    }

    /**
     * A move of one entry; from and to are its old and new positions.
     */
    public static final class PositionChanged extends CompanyListEvent2 {
        public final int from;
        public final int to;

        public PositionChanged(int from, int to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * Carries the id of the chosen company, not its position.
     */
    public static final class CompanySelected extends CompanyListEvent2 {
        public final int companyId;

        public CompanySelected(int companyId) {
            this.companyId = companyId;
        }
    }
}
