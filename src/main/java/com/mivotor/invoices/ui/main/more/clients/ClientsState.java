/*
 * Models the clients list UI state as four UiState subclasses: Loading with a flag, Loaded with
 * paging values, Failed with an int code and Progress with an int percent.
 */
package com.mivotor.invoices.ui.main.more.clients;

import app.viewmodel.UiState;

public abstract class ClientsState extends UiState {
    public static final class Loading extends ClientsState {
        public final boolean active;

        public Loading(boolean active) {
            this.active = active;
        }
    }

    public static final class Loaded extends ClientsState {
        /**
         * The constructor stores hasMore, page and total as given and never checks them against
         * each other or against any range.
         */
        public final boolean hasMore;
        public final int page;
        public final int total;

        public Loaded(boolean hasMore, int page, int total) {
            this.hasMore = hasMore;
            this.page = page;
            this.total = total;
        }
    }

    public static final class Failed extends ClientsState {
        public final int code;

        public Failed(int code) {
            this.code = code;
        }
    }

    public static final class Progress extends ClientsState {
        /**
         * Any int is accepted here; nothing limits it to 0 through 100.
         */
        public final int percent;

        public Progress(int percent) {
            this.percent = percent;
        }
    }
}
