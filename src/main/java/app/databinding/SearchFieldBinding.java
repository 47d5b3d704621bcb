/*
 * Gives typed access to an image, a button and a ClearFocusEditText search field in the
 * search_field layout under a ConstraintLayout root. Both inflate overloads end in bind, which
 * checks the three children in order and throws a NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import saldo.utils.view.ClearFocusEditText;

public final class SearchFieldBinding implements ViewBinding {

  /**
   * Returned by getRoot; it comes from bind's cast.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton button;

  /**
   * Typed as ClearFocusEditText, so the view at R.id.searchField must be that class or a subclass,
   * or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final ClearFocusEditText searchField;

  public SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialButton button, @NonNull ClearFocusEditText searchField) {
        this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFieldBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.searchField;
      ClearFocusEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      return new SearchFieldBinding((ConstraintLayout) rootView, image, button, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
