/*
 * Binds the system alert dialog's views by walking a table of IDs rather than one labelled block
 * per view. bind looks each ID up in order and throws on the first absent one. It then passes the
 * found views to the constructor by array index, with a cast per slot, so the ID order and the
 * cast order must match.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

/**
 * The system alert dialog: an icon, a message, an optional second text and up to three buttons,
 * each with a divider above it.
 */
public final class SystemAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AppCompatImageView icon;
  @NonNull
  public final TextView text1;
  @NonNull
  public final TextView tvText2;
  /**
   * One of three dividers held as plain View; only View methods work on them without a cast.
   */
  @NonNull
  public final View vDivider1;
  @NonNull
  public final MaterialButton btn1;
  @NonNull
  public final View vDivider2;
  @NonNull
  public final MaterialButton btn2;
  @NonNull
  public final View vDivider3;
  @NonNull
  public final MaterialButton btn3;

  /**
   * Public, unlike the other bindings' constructors, so callers may build an instance from views
   * they already hold. That path skips bind's lookups and makes no null checks.
   */
  public SystemAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TextView text1, @NonNull TextView tvText2, @NonNull View vDivider1,
      @NonNull MaterialButton btn1, @NonNull View vDivider2, @NonNull MaterialButton btn2,
      @NonNull View vDivider3, @NonNull MaterialButton btn3) {
    this.rootView = rootView;
    this.icon = icon;
    this.text1 = text1;
    this.tvText2 = tvText2;
    this.vDivider1 = vDivider1;
    this.btn1 = btn1;
    this.vDivider2 = vDivider2;
    this.btn2 = btn2;
    this.vDivider3 = vDivider3;
    this.btn3 = btn3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it after an
    // unattached inflate.
    View root = inflater.inflate(R.layout.system_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemAlertDialogBinding bind(@NonNull View rootView) {
    // Index i of ids must match argument slot i below: ids[0] feeds the icon, ids[4] btn1 and
    // ids[8] btn3. Reordering or inserting an ID makes the casts throw ClassCastException or binds
    // the wrong view.
    int[] ids = {R.id.icon, R.id.text1, R.id.tvText2, R.id.vDivider1, R.id.btn1, R.id.vDivider2,
        R.id.btn2, R.id.vDivider3, R.id.btn3};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop exits on the first null, so the error names the earliest absent ID in array
      // order. For example, with only vDivider2 absent, indices 0 to 4 are found and index 5
      // throws.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new SystemAlertDialogBinding((LinearLayout) rootView, (AppCompatImageView) views[0],
        (TextView) views[1], (TextView) views[2], views[3], (MaterialButton) views[4], views[5],
        (MaterialButton) views[6], views[7], (MaterialButton) views[8]);
  }
}
