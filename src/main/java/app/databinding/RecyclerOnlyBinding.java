package app.databinding;

import androidx.recyclerview.widget.RecyclerView;

import b2.a_2;

/**
 * Holds the list view of a layout whose root is itself a RecyclerView.
 */
public final class RecyclerOnlyBinding implements a_2 {
    public final RecyclerView recyclerView;

    /**
     * The root argument is accepted but not stored.
     */
    public RecyclerOnlyBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
