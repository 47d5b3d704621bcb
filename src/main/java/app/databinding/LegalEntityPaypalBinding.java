/*
 * Binds the legal_entity_paypal layout: an email text, a payment-link switch and a
 * disabled-payments message are resolved once in bind and kept in final fields. Three further
 * getters for close, save and disconnect buttons do not use fields; each call searches the root
 * again. Only the three field views are required, so bind throws naming the first of them that is
 * missing, while the getter ids play no part in whether a binding can be built.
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
import com.mivotor.invoices.R;

public final class LegalEntityPaypalBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryEmailText;

  @NonNull
  public final SwitchCompat paymentLinkSwitch;

  @NonNull
  public final TextView paymentsDisabledMessage;

  private LegalEntityPaypalBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryEmailText, @NonNull SwitchCompat paymentLinkSwitch, @NonNull TextView paymentsDisabledMessage) {
    this.rootView = rootView;
    this.primaryEmailText = primaryEmailText;
    this.paymentLinkSwitch = paymentLinkSwitch;
    this.paymentsDisabledMessage = paymentsDisabledMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalEntityPaypalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalEntityPaypalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind searches under, not the
    // parent container.
    View root = inflater.inflate(R.layout.legal_entity_paypal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalEntityPaypalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest
    // one, primaryEmailText before paymentLinkSwitch before paymentsDisabledMessage.
    missingId: {
      id = R.id.primaryEmailText;
      TextView primaryEmailText = ViewBindings.findChildViewById(rootView, id);
      if (primaryEmailText == null) {
        break missingId;
      }

      id = R.id.paymentLinkSwitch;
      SwitchCompat paymentLinkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paymentLinkSwitch == null) {
        break missingId;
      }

      id = R.id.paymentsDisabledMessage;
      TextView paymentsDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentsDisabledMessage == null) {
        break missingId;
      }

      return new LegalEntityPaypalBinding((LinearLayout) rootView, primaryEmailText, paymentLinkSwitch, paymentsDisabledMessage);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The top bar's close button (PayPal manage screen). */
  @NonNull
  public android.widget.ImageButton getBtnClose() {
    // A fresh findViewById on every call walks the root's subtree each time, so callers that use
    // it often may keep the result; it reflects the tree at call time, not at bind time.
    return rootView.findViewById(R.id.btnClose);
  }

  /** The top bar's save button (PayPal manage screen). */
  @NonNull
  public com.google.android.material.button.MaterialButton getBtnSave() {
    // Looked up by id on each call like the close button getter, independent of the btnSave ids
    // used by other bindings.
    return rootView.findViewById(R.id.btnSave);
  }

  /** The disconnect button (PayPal manage screen). */
  @NonNull
  public com.google.android.material.button.MaterialButton getBtnDisconnect() {
    // Same per-call lookup as the other getters; bind does not check this id, so the binding
    // exists whether or not the layout contains it.
    return rootView.findViewById(R.id.btnDisconnect);
  }
}
