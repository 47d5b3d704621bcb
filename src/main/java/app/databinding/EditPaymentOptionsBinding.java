/*
 * Binds the edit_payment_options layout, a LinearLayout root with five TextViews. inflate builds
 * the tree and passes it to bind. bind looks up tvPayPal, tvCheck, tvBankAccount, tvCard and
 * tvOther in that order and constructs the binding only if none is missing; otherwise it throws
 * naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

public final class EditPaymentOptionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * All five fields are TextViews, unlike the OneLineEditRow inputs in
   * EditLegalEntityPaymentOptionsBinding, so code reaching them through this binding gets TextView
   * methods only.
   */
  @NonNull
  public final TextView tvPayPal;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvOther;

  private EditPaymentOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPayPal, @NonNull TextView tvCheck, @NonNull TextView tvBankAccount, @NonNull TextView tvCard, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.tvPayPal = tvPayPal;
    this.tvCheck = tvCheck;
    this.tvBankAccount = tvBankAccount;
    this.tvCard = tvCard;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params; attaching is done separately below and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPaymentOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPayPal;
      TextView tvPayPal = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPal == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvBankAccount;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new EditPaymentOptionsBinding((LinearLayout) rootView, tvPayPal, tvCheck, tvBankAccount, tvCard, tvOther);
    }
    // Reached only through a break, with id on the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
