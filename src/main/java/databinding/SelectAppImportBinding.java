/*
 * Binds the select_app_import layout, a LinearLayout root holding seven MaterialButton fields.
 * inflate turns the layout into views and passes the root to bind. bind resolves each button by id
 * in declaration order and constructs the binding only if none is missing, so every public field
 * is non-null once an instance exists.
 */
package databinding;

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

public final class SelectAppImportBinding implements ViewBinding {

  /**
   * Held privately and handed out only by getRoot, typed as LinearLayout rather than View so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnQuickBooks;

  @NonNull
  public final MaterialButton btnInvoiceSimple;

  @NonNull
  public final MaterialButton btnInvoice2go;

  @NonNull
  public final MaterialButton btnInvoiceHome;

  @NonNull
  public final MaterialButton btnBilldu;

  @NonNull
  public final MaterialButton btnFreshBooks;

  @NonNull
  public final MaterialButton btnAnotherApp;

  /**
   * Takes views that are already resolved; the private constructor does no lookups of its own.
   */
  private SelectAppImportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnQuickBooks, @NonNull MaterialButton btnInvoiceSimple, @NonNull MaterialButton btnInvoice2go, @NonNull MaterialButton btnInvoiceHome, @NonNull MaterialButton btnBilldu, @NonNull MaterialButton btnFreshBooks, @NonNull MaterialButton btnAnotherApp) {
    this.rootView = rootView;
    this.btnQuickBooks = btnQuickBooks;
    this.btnInvoiceSimple = btnInvoiceSimple;
    this.btnInvoice2go = btnInvoice2go;
    this.btnInvoiceHome = btnInvoiceHome;
    this.btnBilldu = btnBilldu;
    this.btnFreshBooks = btnFreshBooks;
    this.btnAnotherApp = btnAnotherApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAppImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAppImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding the root to it. The explicit addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.select_app_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAppImportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break carries the id of the button that
    // failed. For example, a layout missing both btnBilldu and btnAnotherApp throws for btnBilldu,
    // the fifth of the seven checks.
    missingId: {
      id = R.id.btnQuickBooks;
      MaterialButton btnQuickBooks = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickBooks == null) {
        break missingId;
      }

      id = R.id.btnInvoiceSimple;
      MaterialButton btnInvoiceSimple = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceSimple == null) {
        break missingId;
      }

      id = R.id.btnInvoice2go;
      MaterialButton btnInvoice2go = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice2go == null) {
        break missingId;
      }

      id = R.id.btnInvoiceHome;
      MaterialButton btnInvoiceHome = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceHome == null) {
        break missingId;
      }

      id = R.id.btnBilldu;
      MaterialButton btnBilldu = ViewBindings.findChildViewById(rootView, id);
      if (btnBilldu == null) {
        break missingId;
      }

      id = R.id.btnFreshBooks;
      MaterialButton btnFreshBooks = ViewBindings.findChildViewById(rootView, id);
      if (btnFreshBooks == null) {
        break missingId;
      }

      id = R.id.btnAnotherApp;
      MaterialButton btnAnotherApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherApp == null) {
        break missingId;
      }

      return new SelectAppImportBinding((LinearLayout) rootView, btnQuickBooks, btnInvoiceSimple, btnInvoice2go, btnInvoiceHome, btnBilldu, btnFreshBooks, btnAnotherApp);
    }
    // Reached only through a break; the successful path returns from inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
