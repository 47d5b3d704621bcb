/*
 * Inflates the double_image_row layout and exposes its ConstraintLayout root, two
 * AppCompatImageViews and a TwoLineRowSimple. bind requires the three children in the order first
 * icon, second icon, row, and throws a NullPointerException naming the first absent id. Both
 * inflate overloads end in bind.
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

import saldo.utils.view.TwoLineRowSimple;

import androidx.viewbinding.ViewBinding;

public final class DoubleImageRowBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final AppCompatImageView firstIconView;
    public final TwoLineRowSimple rowView;
    /**
     * rootLayout is the same object as the private rootView that getRoot returns; the constructor
     * assigns both from its first argument.
     */
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView secondIconView;

    /**
     * Argument order (icon, icon, row) is bind's lookup order. The two image views share a type,
     * so swapping them would compile and silently exchange firstIconView and secondIconView.
     */
    public DoubleImageRowBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TwoLineRowSimple twoLineRowSimple) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout;
        this.firstIconView = appCompatImageView;
        this.secondIconView = appCompatImageView2;
        this.rowView = twoLineRowSimple;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params, and attachment is done by hand below so the
    // binding's root stays the inflated view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.double_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleImageRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.firstIconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.secondIconView;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.rowView;
      TwoLineRowSimple twoLineRowSimple = ViewBindings.findChildViewById(rootView, id);
      if (twoLineRowSimple == null) {
        break missingId;
      }

      return new DoubleImageRowBinding((ConstraintLayout) rootView, appCompatImageView, appCompatImageView2, twoLineRowSimple);
    }
    // If the first icon is present but R.id.secondIconView is not, the block exits at the second
    // lookup and the row is never checked; the message names secondIconView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
