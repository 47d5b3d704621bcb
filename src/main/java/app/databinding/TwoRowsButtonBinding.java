/*
 * Gives typed access to a button and two OneLineRow views in the two_rows_button layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the three children in
 * order and throws a NullPointerException naming the first absent id.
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

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import saldo.utils.view.OneLineRow;

public final class TwoRowsButtonBinding implements ViewBinding {

  /**
   * Set from bind's cast and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton button;

  /**
   * The view at R.id.firstRow must be a OneLineRow or a subclass, or the lookup assignment throws
   * ClassCastException; secondRow follows the same rule.
   */
  @NonNull
  public final OneLineRow firstRow;

  @NonNull
  public final OneLineRow secondRow;

  public TwoRowsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull OneLineRow firstRow,
      @NonNull OneLineRow secondRow) {
        this.rootView = rootView;
    this.button = button;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoRowsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoRowsButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_rows_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoRowsButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.firstRow;
      OneLineRow firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      OneLineRow secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      return new TwoRowsButtonBinding((ConstraintLayout) rootView, button, firstRow, secondRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
