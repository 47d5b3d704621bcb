/*
 * Inflates the search_list layout and requires an AppCompatImageView, a RecyclerView and a
 * SearchInputView under its ConstraintLayout root. It also picks up two optional views, btnGoNext
 * and btnTopBarClose, which may be absent. A missing required view ends bind with a
 * NullPointerException naming the first missing id. The optional views are looked up only after
 * all three required views are found and stay null when absent; unlike the required fields, they
 * are not final and are set on the binding after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.braterel.design.components.search.SearchInputView;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final AppCompatImageView iconView;
    public final RecyclerView recyclerView;
    public final SearchInputView searchInput;
    /** The onboarding industry step's Next button; absent from the picker layouts. */
    @Nullable
    public com.google.android.material.button.MaterialButton btnGoNext;
    /** The industry picker's close button; absent from the onboarding step's layout. */
    @Nullable
    public android.view.View btnTopBarClose;

    /**
     * The constructor does not touch the optional fields, so a binding built directly rather than
     * through bind leaves them null.
     */
    public SearchListBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RecyclerView recyclerView2, SearchInputView searchInputView) {
        this.rootView = constraintLayout;
        this.iconView = appCompatImageView;
        this.recyclerView = recyclerView2;
        this.searchInput = searchInputView;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent shapes the root's layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.searchInput;
      SearchInputView searchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      SearchListBinding binding = new SearchListBinding((ConstraintLayout) rootView, appCompatImageView, recyclerView2, searchInputView);
      // findChildViewById returns null rather than throwing when the id is absent, and the value
      // is stored as is. If a view exists at this id but is not a MaterialButton, the assignment
      // fails with ClassCastException.
      binding.btnGoNext = ViewBindings.findChildViewById(rootView, R.id.btnGoNext);
      // Typed as a plain View, so any view type at this id is accepted.
      binding.btnTopBarClose = ViewBindings.findChildViewById(rootView, R.id.btnTopBarClose);
      return binding;
    }
    // Only the three required lookups can lead here; an absent btnGoNext or btnTopBarClose never
    // does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
