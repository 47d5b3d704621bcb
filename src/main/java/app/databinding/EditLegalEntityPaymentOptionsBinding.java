/*
 * Binds the edit_legal_entity_payment_options layout: close and save buttons, a progress bar, two
 * more buttons, a badge image, a header text, a divider view and four OneLineEditRow inputs, all
 * under a LinearLayout root. inflate produces the tree and hands it to bind. bind checks twelve
 * ids one at a time and stops at the first missing one, so an instance exists only when every view
 * is found. The exception it throws names that first missing id, which stays in the id variable
 * after the break.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRow;

public final class EditLegalEntityPaymentOptionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ProgressBar onlineIntegrationsProgress;

  @NonNull
  public final MaterialButton btnStripeOnlinePayments;

  @NonNull
  public final MaterialButton btnPayPalOnlinePayments;

  @NonNull
  public final ImageView paypalBadge;

  @NonNull
  public final TextView paypalHeader;

  /**
   * Typed as a plain View, so only the id has to match; a widget of any class under paypalDivider
   * will bind.
   */
  @NonNull
  public final View paypalDivider;

  /**
   * etPayPal, etBankTransfer, etCheck and etOther share one type, so each is told apart only by
   * the id bind uses for it.
   */
  @NonNull
  public final OneLineEditRow etPayPal;

  @NonNull
  public final OneLineEditRow etBankTransfer;

  @NonNull
  public final OneLineEditRow etCheck;

  @NonNull
  public final OneLineEditRow etOther;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Private; only bind calls it, after each argument has been null-checked.
   */
  private EditLegalEntityPaymentOptionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClose, @NonNull ProgressBar onlineIntegrationsProgress, @NonNull MaterialButton btnStripeOnlinePayments, @NonNull MaterialButton btnPayPalOnlinePayments, @NonNull ImageView paypalBadge, @NonNull TextView paypalHeader, @NonNull View paypalDivider, @NonNull OneLineEditRow etPayPal, @NonNull OneLineEditRow etBankTransfer, @NonNull OneLineEditRow etCheck, @NonNull OneLineEditRow etOther, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.onlineIntegrationsProgress = onlineIntegrationsProgress;
    this.btnStripeOnlinePayments = btnStripeOnlinePayments;
    this.btnPayPalOnlinePayments = btnPayPalOnlinePayments;
    this.paypalBadge = paypalBadge;
    this.paypalHeader = paypalHeader;
    this.paypalDivider = paypalDivider;
    this.etPayPal = etPayPal;
    this.etBankTransfer = etBankTransfer;
    this.etCheck = etCheck;
    this.etOther = etOther;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLegalEntityPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLegalEntityPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater returns the layout's own root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.edit_legal_entity_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLegalEntityPaymentOptionsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it names the view whose lookup breaks out of the block.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.onlineIntegrationsProgress;
      ProgressBar onlineIntegrationsProgress = ViewBindings.findChildViewById(rootView, id);
      if (onlineIntegrationsProgress == null) {
        break missingId;
      }

      id = R.id.btnStripeOnlinePayments;
      MaterialButton btnStripeOnlinePayments = ViewBindings.findChildViewById(rootView, id);
      if (btnStripeOnlinePayments == null) {
        break missingId;
      }

      id = R.id.btnPayPalOnlinePayments;
      MaterialButton btnPayPalOnlinePayments = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPalOnlinePayments == null) {
        break missingId;
      }

      id = R.id.paypalBadge;
      ImageView paypalBadge = ViewBindings.findChildViewById(rootView, id);
      if (paypalBadge == null) {
        break missingId;
      }

      id = R.id.paypalHeader;
      TextView paypalHeader = ViewBindings.findChildViewById(rootView, id);
      if (paypalHeader == null) {
        break missingId;
      }

      id = R.id.paypalDivider;
      View paypalDivider = ViewBindings.findChildViewById(rootView, id);
      if (paypalDivider == null) {
        break missingId;
      }

      id = R.id.etPayPal;
      OneLineEditRow etPayPal = ViewBindings.findChildViewById(rootView, id);
      if (etPayPal == null) {
        break missingId;
      }

      id = R.id.etBankTransfer;
      OneLineEditRow etBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (etBankTransfer == null) {
        break missingId;
      }

      id = R.id.etCheck;
      OneLineEditRow etCheck = ViewBindings.findChildViewById(rootView, id);
      if (etCheck == null) {
        break missingId;
      }

      id = R.id.etOther;
      OneLineEditRow etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after all twelve children have been found.
      return new EditLegalEntityPaymentOptionsBinding((LinearLayout) rootView, btnClose, onlineIntegrationsProgress, btnStripeOnlinePayments, btnPayPalOnlinePayments, paypalBadge, paypalHeader, paypalDivider, etPayPal, etBankTransfer, etCheck, etOther, btnSave);
    }
    // For example, if etCheck and btnSave are both absent, id still holds R.id.etCheck and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
