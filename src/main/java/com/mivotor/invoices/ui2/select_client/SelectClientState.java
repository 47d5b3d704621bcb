package com.mivotor.invoices.ui2.select_client;

import app.viewmodel.UiState;

/**
 * Lists the UI states of the client selection screen. Page describes a loaded page, Loading
 * toggles a progress state, Empty carries a count and Error carries an error code.
 */
public abstract class SelectClientState extends UiState {

    public static final class Page extends SelectClientState {
        public final boolean hasMore;
        public final boolean isRefresh;
        public final int pageNumber;

        /**
         * The constructor takes pageNumber first, then hasMore and isRefresh. Callers must follow
         * this order, which differs from the order the fields are declared in.
         */
        public Page(int pageNumber, boolean hasMore, boolean isRefresh) {
            this.hasMore = hasMore;
            this.pageNumber = pageNumber;
            this.isRefresh = isRefresh;
        }
    }

    public static final class Loading extends SelectClientState {
        public final boolean isLoading;

        public Loading(boolean isLoading) {
            this.isLoading = isLoading;
        }
    }

    public static final class Empty extends SelectClientState {
        public final int count;

        public Empty(int count) {
            this.count = count;
        }
    }

    public static final class Error extends SelectClientState {
        public final int errorCode;

        public Error(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
