/*
 * Actions for the item edit screen. Stateless ones (focus name or price, save, delete, cancel,
 * dismiss) each expose one shared INSTANCE. EditItem carries the Item to edit, and ShowError
 * always carries the save-error message resource.
 */
package com.mivotor.invoices.ui.main.more.items.edit;

import com.mivotor.invoices.R;
import com.mivotor.invoices.data.entities.Item;

public abstract class EditItemAction {
    /**
     * Private-state-free actions use a single static INSTANCE, so the same object is reused each
     * time the action is sent.
     */
    public static final class FocusName extends EditItemAction {
        public static final FocusName INSTANCE = new FocusName();
    }
    public static final class FocusPrice extends EditItemAction {
        public static final FocusPrice INSTANCE = new FocusPrice();
    }

    public static final class Save extends EditItemAction {
        public static final Save INSTANCE = new Save();
    }

    public static final class Delete extends EditItemAction {
        public static final Delete INSTANCE = new Delete();
    }

    public static final class Cancel extends EditItemAction {
        public static final Cancel INSTANCE = new Cancel();
    }

    public static final class Dismiss extends EditItemAction {
        public static final Dismiss INSTANCE = new Dismiss();
    }

    public static final class EditItem extends EditItemAction {
        public final Item item;

        public EditItem(Item item) {
            this.item = item;
        }
    }

    /**
     * Takes no argument: the message is always the save-error string, whatever operation failed.
     */
    public static final class ShowError extends EditItemAction {
        public final int messageResId = R.string.item_edit_error_save;

        public ShowError() {}
    }

}
