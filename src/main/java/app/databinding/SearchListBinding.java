package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braterel.design.components.search.SearchInputView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a list and a search input; the ConstraintLayout root is accepted but not stored.
 */
public final class SearchListBinding implements ViewBinding {
    public final AppCompatImageView iconView;
    public final RecyclerView recyclerView;
    public final SearchInputView searchInput;

    public SearchListBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RecyclerView recyclerView2, SearchInputView searchInputView) {
        this.iconView = appCompatImageView;
        this.recyclerView = recyclerView2;
        this.searchInput = searchInputView;
    }
}
