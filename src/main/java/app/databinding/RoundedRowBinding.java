/*
 * Inflates the rounded_row layout and exposes its ConstraintLayout root, also available as
 * rootLayout, with an AppCompatImageView, a RoundedImageView and a TwoLineRowSimple. Both inflate
 * overloads pass the root to bind. bind requires the icon, avatar and row in that order and throws
 * a NullPointerException naming the first one it cannot find.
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

import saldo.utils.view.RoundedImageView;
import saldo.utils.view.TwoLineRowSimple;

import androidx.viewbinding.ViewBinding;

public final class RoundedRowBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final RoundedImageView avatarView;
    public final AppCompatImageView iconView;
    /**
     * Refers to the same ConstraintLayout as the private rootView.
     */
    public final ConstraintLayout rootLayout;
    public final TwoLineRowSimple rowView;

    /**
     * The order icon, avatar, row mirrors bind's lookups rather than the declaration order of the
     * fields.
     */
    public RoundedRowBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RoundedImageView roundedImageView, TwoLineRowSimple twoLineRowSimple) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.avatarView = roundedImageView;
        this.rowView = twoLineRowSimple;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach off, parent only provides layout params. The addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rounded_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.rowView;
      TwoLineRowSimple twoLineRowSimple = ViewBindings.findChildViewById(rootView, id);
      if (twoLineRowSimple == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new RoundedRowBinding((ConstraintLayout) rootView, appCompatImageView, roundedImageView, twoLineRowSimple);
    }
    // Example: icon and avatar found, R.id.rowView absent; id is left as R.id.rowView and the
    // message ends in id/rowView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
