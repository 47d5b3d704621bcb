/*
 * Gives typed access to a divider View and a label TextView inside the linear_divider_text layout,
 * whose LinearLayout root is also exposed as container. bind finds divider, then label, and throws
 * a NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearDividerTextBinding implements ViewBinding {

  /**
   * Same object as container; the constructor takes one argument for both.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout container;

  /**
   * Typed only as View, so only View methods are available through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  public LinearDividerTextBinding(@NonNull LinearLayout container,
      @NonNull View divider, @NonNull TextView label) {
        this.rootView = container;
    this.container = container;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearDividerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearDividerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_divider_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearDividerTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LinearDividerTextBinding((LinearLayout) rootView, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
