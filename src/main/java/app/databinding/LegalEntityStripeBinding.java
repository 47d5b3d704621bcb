/*
 * Binds the legal_entity_stripe layout, giving typed access to a close and save button, a status
 * text, a link switch and four action buttons for refresh, disconnect, try-again and learn-more.
 * Callers inflate through either overload or call bind on an existing view; bind looks up all
 * eight children in a fixed order and builds the binding only when every one is found. If one is
 * absent it throws a NullPointerException carrying that view's resource name, and a root that is
 * not a LinearLayout fails at the cast.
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

/**
 * Every public field is final and non-null once built, so callers can wire listeners straight onto
 * them without checks.
 */
public final class LegalEntityStripeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextView statusInfo;

  @NonNull
  public final SwitchCompat linkSwitch;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final MaterialButton btnDisconnect;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final MaterialButton btnLearnMore;

  /**
   * Private: instances come only from bind, after all eight lookups have succeeded.
   */
  private LegalEntityStripeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnSave, @NonNull TextView statusInfo, @NonNull SwitchCompat linkSwitch, @NonNull MaterialButton btnRefresh, @NonNull MaterialButton btnDisconnect, @NonNull MaterialButton btnTryAgain, @NonNull MaterialButton btnLearnMore) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.btnSave = btnSave;
    this.statusInfo = statusInfo;
    this.linkSwitch = linkSwitch;
    this.btnRefresh = btnRefresh;
    this.btnDisconnect = btnDisconnect;
    this.btnTryAgain = btnTryAgain;
    this.btnLearnMore = btnLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalEntityStripeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for adding the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalEntityStripeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false to the inflater and adding by hand keeps the returned view equal to the
    // layout's root, which is what bind expects to search.
    View root = inflater.inflate(R.layout.legal_entity_stripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalEntityStripeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit path for all eight checks; a null result breaks out, and id
    // at that moment names the failing lookup.
    missingId: {
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.statusInfo;
      TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
        break missingId;
      }

      id = R.id.linkSwitch;
      SwitchCompat linkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkSwitch == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      MaterialButton btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      MaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btnLearnMore;
      MaterialButton btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast to LinearLayout throws if the bound
      // root has another type.
      return new LegalEntityStripeBinding((LinearLayout) rootView, btnTopBarClose, btnSave, statusInfo, linkSwitch, btnRefresh, btnDisconnect, btnTryAgain, btnLearnMore);
    }
    // Converts the saved id into its resource name so the exception text identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
