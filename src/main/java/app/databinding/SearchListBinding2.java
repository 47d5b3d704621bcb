package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.braterel.design.components.search.SearchInputView;

/**
 * Holds a button, a list and a search input; the root is not stored.
 */
public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchInputView searchInput;

  public SearchListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RecyclerView list,
      @NonNull SearchInputView searchInput) {
    this.button = button;
    this.list = list;
    this.searchInput = searchInput;
  }

}
