/*
 * Inflates the three_column layout and exposes an AppCompatImageView and three LinearLayoutCompat
 * containers under its ConstraintLayout root. bind looks up the icon, then secondLayout,
 * thirdLayout and firstLayout in that order. It throws a NullPointerException naming the first
 * missing id. The inflate overloads call bind after inflating.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeColumnBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final AppCompatImageView iconView;
    public final LinearLayoutCompat secondLayout;
    public final LinearLayoutCompat thirdLayout;
    public final LinearLayoutCompat firstLayout;

    /**
     * The three LinearLayoutCompat parameters arrive as second, third, first, matching bind's
     * lookup order. Because they share a type, reordering them here would compile but mislabel the
     * columns.
     */
    public ThreeColumnBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3) {
        this.rootView = constraintLayout;
        this.iconView = appCompatImageView;
        this.secondLayout = linearLayoutCompat;
        this.thirdLayout = linearLayoutCompat2;
        this.firstLayout = linearLayoutCompat3;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives the root its layout params without attaching it. The addView below attaches it
    // when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.three_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeColumnBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ThreeColumnBinding((ConstraintLayout) rootView, appCompatImageView, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3);
    }
    // Example: with the icon and secondLayout present but thirdLayout absent, the block stops at
    // the third lookup, firstLayout is never checked, and the message names thirdLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
