/*
 * Binds the account management layout, a LinearLayout root with five required buttons, into typed
 * final fields. inflate inflates R.layout.manage_account and passes the root to bind. bind looks
 * the buttons up in field order and either builds the instance or throws a NullPointerException
 * naming the first button it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class ManageAccountBinding implements ViewBinding {

  /**
   * bind casts the root to LinearLayout, so a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnExport;

  @NonNull
  public final MaterialButton btnPermissions;

  @NonNull
  public final MaterialButton btnSignOut;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  private ManageAccountBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnExport, @NonNull MaterialButton btnPermissions, @NonNull MaterialButton btnSignOut, @NonNull MaterialButton btnDeleteAccount) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.btnExport = btnExport;
    this.btnPermissions = btnPermissions;
    this.btnSignOut = btnSignOut;
    this.btnDeleteAccount = btnDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attachToParent is true. In that case parent only supplies
    // LayoutParams before the explicit addView, and it must be non-null.
    View root = inflater.inflate(R.layout.manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the missing view's ID to the throw. For
    // example, with btnSignOut absent, the close, export and permissions buttons are found, the
    // message names btnSignOut, and btnDeleteAccount is never checked.
    missingId: {
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.btnExport;
      MaterialButton btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnPermissions;
      MaterialButton btnPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissions == null) {
        break missingId;
      }

      id = R.id.btnSignOut;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      return new ManageAccountBinding((LinearLayout) rootView, btnTopBarClose, btnExport, btnPermissions, btnSignOut, btnDeleteAccount);
    }
    // Throwing here keeps bind from ever returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
