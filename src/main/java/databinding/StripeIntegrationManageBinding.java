/*
 * Binds the stripe_integration_manage layout, a LinearLayout root with a close button, a save
 * button, a SwitchCompat named compat, and two more buttons, btnStripeLearnMore and
 * btnDisconnectStripe. Both inflate overloads end in bind. bind resolves the five views by id in a
 * fixed order and returns a binding only when all of them exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class StripeIntegrationManageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Typed as SwitchCompat, so the view declared under this id must be that class or a subclass for
   * the lookup's cast to pass.
   */
  @NonNull
  public final SwitchCompat compat;

  @NonNull
  public final MaterialButton btnStripeLearnMore;

  @NonNull
  public final MaterialButton btnDisconnectStripe;

  /**
   * The constructor only stores its arguments; bind has already checked each one is non-null.
   */
  private StripeIntegrationManageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull MaterialButton btnSave, @NonNull SwitchCompat compat, @NonNull MaterialButton btnStripeLearnMore, @NonNull MaterialButton btnDisconnectStripe) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.btnSave = btnSave;
    this.compat = compat;
    this.btnStripeLearnMore = btnStripeLearnMore;
    this.btnDisconnectStripe = btnDisconnectStripe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripeIntegrationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeIntegrationManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate never lets the inflater attach the view. It attaches the view with addView when
    // asked, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.stripe_integration_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeIntegrationManageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns five null checks into one exit. Each check sets id first, so the
    // message after the block names whichever view broke out, for example compat if the switch is
    // missing.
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

      id = R.id.compat;
      SwitchCompat compat = ViewBindings.findChildViewById(rootView, id);
      if (compat == null) {
        break missingId;
      }

      id = R.id.btnStripeLearnMore;
      MaterialButton btnStripeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnStripeLearnMore == null) {
        break missingId;
      }

      id = R.id.btnDisconnectStripe;
      MaterialButton btnDisconnectStripe = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnectStripe == null) {
        break missingId;
      }

      return new StripeIntegrationManageBinding((LinearLayout) rootView, btnTopBarClose, btnSave, compat, btnStripeLearnMore, btnDisconnectStripe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
