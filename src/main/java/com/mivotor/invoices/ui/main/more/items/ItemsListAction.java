/*
 * Actions the items list can emit: a shared Idle placeholder and ItemSelected, which carries the
 * chosen Item.
 */
package com.mivotor.invoices.ui.main.more.items;

import com.mivotor.invoices.data.entities.Item;

public abstract class ItemsListAction {

    /**
     * Holds no data, so one shared instance serves every use.
     */
    public static final class Idle extends ItemsListAction {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class ItemSelected extends ItemsListAction {
        public final Item item;
        public ItemSelected(Item item) {
            this.item = item;
        }
    }
}
