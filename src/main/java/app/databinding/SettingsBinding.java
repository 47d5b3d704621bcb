/*
 * Gives typed access to the settings layout. This holds an inner LinearLayout, a close button,
 * language and theme rows each paired with a button, two notification switches and a version text.
 * inflate builds the view tree and passes it to bind, which resolves all nine child ids in order.
 * It returns a binding only when every one is found, and otherwise throws with the name of the
 * first missing id. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.TwoLineRowSimple;

public final class SettingsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * layout is a child found by R.id.layout, distinct from the private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final TwoLineRowSimple rowLanguage;

  /**
   * Each row is bound together with its own button; the two are separate views, and nothing here
   * connects them.
   */
  @NonNull
  public final MaterialButton btnLanguage;

  @NonNull
  public final TwoLineRowSimple rowTheme;

  @NonNull
  public final MaterialButton btnTheme;

  /**
   * switchNotifications and switchOverdueNotifications are independent views; nothing here ties
   * their checked states together.
   */
  @NonNull
  public final SwitchCompat switchNotifications;

  @NonNull
  public final SwitchCompat switchOverdueNotifications;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull MaterialButton btnTopBarClose, @NonNull TwoLineRowSimple rowLanguage, @NonNull MaterialButton btnLanguage, @NonNull TwoLineRowSimple rowTheme, @NonNull MaterialButton btnTheme, @NonNull SwitchCompat switchNotifications, @NonNull SwitchCompat switchOverdueNotifications, @NonNull TextView version) {
    this.rootView = rootView;
    this.layout = layout;
    this.btnTopBarClose = btnTopBarClose;
    this.rowLanguage = rowLanguage;
    this.btnLanguage = btnLanguage;
    this.rowTheme = rowTheme;
    this.btnTheme = btnTheme;
    this.switchNotifications = switchNotifications;
    this.switchOverdueNotifications = switchOverdueNotifications;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the settings root itself; returning parent
    // instead would break the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the view that could not be found.
    int id;
    missingId: {
      // Checks run in field order, so if layout and version are both missing, only layout is
      // reported.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.rowLanguage;
      TwoLineRowSimple rowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rowLanguage == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      MaterialButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.rowTheme;
      TwoLineRowSimple rowTheme = ViewBindings.findChildViewById(rootView, id);
      if (rowTheme == null) {
        break missingId;
      }

      id = R.id.btnTheme;
      MaterialButton btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      SwitchCompat switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.switchOverdueNotifications;
      SwitchCompat switchOverdueNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchOverdueNotifications == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, layout, btnTopBarClose, rowLanguage, btnLanguage, rowTheme, btnTheme, switchNotifications, switchOverdueNotifications, version);
    }
    // Runs only after a break; getResourceName turns id into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
