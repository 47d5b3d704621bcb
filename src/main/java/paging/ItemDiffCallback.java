/*
 * DiffUtil callback that compares positions in an old and a new DiffList. Identical references
 * match first, and itemCallback decides otherwise. The sizes reported are the ones passed to the
 * constructor, not counts read from the lists.
 */
package paging;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.Callback {

    public final DiffList<Object> newList;
    public final DiffList<Object> oldList;
    public final DiffUtil.ItemCallback<Object> itemCallback;
    public final int newSize;
    public final int oldSize;

    public ItemDiffCallback(DiffList oldList, PagedDiffList newList, DiffUtil.ItemCallback itemCallback, int oldSize, int newSize) {
        this.oldList = oldList;
        this.newList = newList;
        this.itemCallback = itemCallback;
        this.oldSize = oldSize;
        this.newSize = newSize;
    }

    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.getItem(oldItemPosition);
        Object newItem = this.newList.getItem(newItemPosition);

        // Identical references match without consulting itemCallback; only differing objects go to
        // itemCallback.a.
        return oldItem == newItem || this.itemCallback.a(oldItem, newItem);
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.getItem(oldItemPosition);
        Object newItem = this.newList.getItem(newItemPosition);

        // Same identity shortcut as a, then itemCallback.b for differing references.
        return oldItem == newItem || this.itemCallback.b(oldItem, newItem);
    }

    @Override
    public final Object c(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.getItem(oldItemPosition);
        Object newItem = this.newList.getItem(newItemPosition);

        // The same instance yields Boolean.TRUE; every other pair yields null.
        if (oldItem == newItem) {
            return Boolean.TRUE;
        }

        // getClass() throws NullPointerException if itemCallback is null, before null is returned.
        this.itemCallback.getClass();
        return null;
    }

    @Override
    public final int d() {
        // Returns the newSize given to the constructor, not a count taken from newList.
        return this.newSize;
    }

    @Override
    public final int e() {
        // Returns the constructor's oldSize in the same way.
        return this.oldSize;
    }
}
