/*
 * Events for the items list screen, each a UiState. They carry a loading flag, a loaded page with
 * its number, count and whether more exist, or a new count.
 */
package com.mivotor.invoices.ui.main.more.items;

import app.viewmodel.UiState;

public abstract class ItemsListEvent extends UiState {

    public static final class SetLoading extends ItemsListEvent {
        public final boolean loading;
        public SetLoading(boolean loading) { this.loading = loading; }
    }

    /**
     * hasMore, page and count are stored exactly as passed; nothing here checks them against each
     * other.
     */
    public static final class ItemsPageLoaded extends ItemsListEvent {
        public final boolean hasMore;
        public final int page;
        public final int count;

        public ItemsPageLoaded(boolean hasMore, int page, int count) {
            this.hasMore = hasMore;
            this.page = page;
            this.count = count;
        }
    }

    public static final class ItemsCountChanged extends ItemsListEvent {
        public final int count;
        public ItemsCountChanged(int count) {
            this.count = count;
        }
    }
}
