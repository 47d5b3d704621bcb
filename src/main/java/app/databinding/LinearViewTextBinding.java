package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/**
 * Same fields as LinearDividerTextBinding, but with an inflate factory.
 */
public final class LinearViewTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  public LinearViewTextBinding(@NonNull LinearLayout container,
      @NonNull View divider, @NonNull TextView label) {
    this.container = container;
    this.divider = divider;
    this.label = label;
  }

  @NonNull
  public static LinearViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached; parent only guides layout params.
    View root = inflater.inflate(2131558704, parent, false);
    // Each required child is looked up by id; a null result aborts with its resource name.
    View divider = G.e_2.c(2131362419, root);
    if (divider == null) {
      int id = 2131362419;
      // The id is resolved to its resource name so the error message is readable.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView label = (TextView) G.e_2.c(2131363457, root);
    if (label == null) {
      int id = 2131363457;
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout or the cast throws.
    return new LinearViewTextBinding((LinearLayout) root, divider, label);
  }
}
