/*
 * Gives typed access to a divider View and a label TextView under a LinearLayout root, also
 * exposed as container. Two routes build it. A two-argument inflate works from numeric layout and
 * view ids and throws as soon as a view is absent. The overloads using R.layout.linear_view_text
 * end in bind.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LinearViewTextBinding implements ViewBinding {

  /**
   * Same object as container.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  public LinearViewTextBinding(@NonNull LinearLayout container,
      @NonNull View divider, @NonNull TextView label) {
        this.rootView = container;
    this.container = container;
    this.divider = divider;
    this.label = label;
  }

  @NonNull
  public static LinearViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558704, parent, false);
    View divider = ViewBindings.findChildViewById(root, 2131362419);
    if (divider == null) {
      int id = 2131362419;
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView label = (TextView) ViewBindings.findChildViewById(root, 2131363457);
    if (label == null) {
      int id = 2131363457;
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new LinearViewTextBinding((LinearLayout) root, divider, label);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearViewTextBinding bind(@NonNull View rootView) {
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

      return new LinearViewTextBinding((LinearLayout) rootView, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
