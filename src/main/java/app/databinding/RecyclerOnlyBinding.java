package app.databinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the list view of a layout whose root is itself a RecyclerView.
 */
public final class RecyclerOnlyBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    /**
     * The root argument is accepted but not stored.
     */
    public RecyclerOnlyBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
