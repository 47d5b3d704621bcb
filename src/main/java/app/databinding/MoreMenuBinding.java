/*
 * Binds the layout behind the more menu into eleven typed final fields: ten buttons plus the
 * LinearLayout rnMigrationLayout. Callers get an instance from inflate, which inflates
 * R.layout.more_menu with a LinearLayout root, or from bind on an existing root. bind resolves the
 * IDs in field order and stops at the first missing one, throwing a NullPointerException with that
 * ID's resource name. Otherwise it passes all eleven views to the private constructor.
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

public final class MoreMenuBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. bind casts the root view to LinearLayout, so another
   * root type fails with ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnItems;

  @NonNull
  public final MaterialButton btnClients;

  @NonNull
  public final MaterialButton btnBusinessEntities;

  @NonNull
  public final MaterialButton btnSettings;

  @NonNull
  public final MaterialButton btnHelpCenter;

  @NonNull
  public final MaterialButton btnTermsOfUse;

  @NonNull
  public final MaterialButton btnPrivacyPolicy;

  /**
   * Every field is required, this container included: a layout variant without it makes bind throw
   * rather than leave the field null.
   */
  @NonNull
  public final LinearLayout rnMigrationLayout;

  @NonNull
  public final MaterialButton btnRnMigration;

  @NonNull
  public final MaterialButton btnSaldoFinanceApp;

  @NonNull
  public final MaterialButton btnReceiptScannerApp;

  /**
   * Only bind calls this, and only once every lookup has returned non-null.
   */
  private MoreMenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnItems, @NonNull MaterialButton btnClients, @NonNull MaterialButton btnBusinessEntities, @NonNull MaterialButton btnSettings, @NonNull MaterialButton btnHelpCenter, @NonNull MaterialButton btnTermsOfUse, @NonNull MaterialButton btnPrivacyPolicy, @NonNull LinearLayout rnMigrationLayout, @NonNull MaterialButton btnRnMigration, @NonNull MaterialButton btnSaldoFinanceApp, @NonNull MaterialButton btnReceiptScannerApp) {
    this.rootView = rootView;
    this.btnItems = btnItems;
    this.btnClients = btnClients;
    this.btnBusinessEntities = btnBusinessEntities;
    this.btnSettings = btnSettings;
    this.btnHelpCenter = btnHelpCenter;
    this.btnTermsOfUse = btnTermsOfUse;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.rnMigrationLayout = rnMigrationLayout;
    this.btnRnMigration = btnRnMigration;
    this.btnSaldoFinanceApp = btnSaldoFinanceApp;
    this.btnReceiptScannerApp = btnReceiptScannerApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the add happens below under the attachToParent flag. That flag
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so any break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.btnItems;
      MaterialButton btnItems = ViewBindings.findChildViewById(rootView, id);
      if (btnItems == null) {
        break missingId;
      }

      id = R.id.btnClients;
      MaterialButton btnClients = ViewBindings.findChildViewById(rootView, id);
      if (btnClients == null) {
        break missingId;
      }

      id = R.id.btnBusinessEntities;
      MaterialButton btnBusinessEntities = ViewBindings.findChildViewById(rootView, id);
      if (btnBusinessEntities == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnHelpCenter;
      MaterialButton btnHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpCenter == null) {
        break missingId;
      }

      id = R.id.btnTermsOfUse;
      MaterialButton btnTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsOfUse == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      MaterialButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rnMigrationLayout;
      LinearLayout rnMigrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rnMigrationLayout == null) {
        break missingId;
      }

      id = R.id.btnRnMigration;
      // Lookups are by ID among all descendants of the root, so this button is found at any
      // nesting depth, whether or not it sits inside rnMigrationLayout.
      MaterialButton btnRnMigration = ViewBindings.findChildViewById(rootView, id);
      if (btnRnMigration == null) {
        break missingId;
      }

      id = R.id.btnSaldoFinanceApp;
      MaterialButton btnSaldoFinanceApp = ViewBindings.findChildViewById(rootView, id);
      if (btnSaldoFinanceApp == null) {
        break missingId;
      }

      id = R.id.btnReceiptScannerApp;
      MaterialButton btnReceiptScannerApp = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiptScannerApp == null) {
        break missingId;
      }

      return new MoreMenuBinding((LinearLayout) rootView, btnItems, btnClients, btnBusinessEntities, btnSettings, btnHelpCenter, btnTermsOfUse, btnPrivacyPolicy, rnMigrationLayout, btnRnMigration, btnSaldoFinanceApp, btnReceiptScannerApp);
    }
    // Example: if btnSettings is missing, the first three buttons are found, the message names
    // btnSettings, and the seven later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
