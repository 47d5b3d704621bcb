/*
 * Gives typed access to a button, a RecyclerView and a SearchInputView in the search_list2 layout
 * under a ConstraintLayout root. Either inflate overload builds the tree and passes it to bind.
 * bind finds the three children and throws a NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.braterel.design.components.search.SearchInputView;

public final class SearchListBinding2 implements ViewBinding {

  /**
   * Set from the cast in bind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView list;

  /**
   * The view at R.id.searchInput, which must be a SearchInputView or a subclass or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final SearchInputView searchInput;

  public SearchListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RecyclerView list,
      @NonNull SearchInputView searchInput) {
        this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchInput;
      SearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new SearchListBinding2((ConstraintLayout) rootView, button, list, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
