/*
 * Binds the root LinearLayout of R.layout.fragment_select_onboarding_payment_options to nine
 * required children: a Button, seven CheckedTextView options and a MaterialButton. inflate creates
 * the tree and forwards its root to bind. bind looks up children in field order and calls the
 * private constructor only when every one exists, so callers can use all public fields without
 * null checks. A missing child ends the lookup chain at once, and the exception names that first
 * absent identifier.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class FragmentSelectOnboardingPaymentOptionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain Button, unlike btnView; a view under R.id.btnBack that is not a Button fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final CheckedTextView ctvStripe;

  @NonNull
  public final CheckedTextView ctvPaypal;

  @NonNull
  public final CheckedTextView ctvCheck;

  @NonNull
  public final CheckedTextView ctvBankTransfer;

  @NonNull
  public final CheckedTextView ctvCash;

  @NonNull
  public final CheckedTextView ctvOther;

  @NonNull
  public final CheckedTextView ctvDontUse;

  @NonNull
  public final MaterialButton btnView;

  /**
   * Takes views already resolved and checked by bind; the constructor itself does no lookups or
   * null checks.
   */
  private FragmentSelectOnboardingPaymentOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull CheckedTextView ctvStripe, @NonNull CheckedTextView ctvPaypal, @NonNull CheckedTextView ctvCheck, @NonNull CheckedTextView ctvBankTransfer, @NonNull CheckedTextView ctvCash, @NonNull CheckedTextView ctvOther, @NonNull CheckedTextView ctvDontUse, @NonNull MaterialButton btnView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ctvStripe = ctvStripe;
    this.ctvPaypal = ctvPaypal;
    this.ctvCheck = ctvCheck;
    this.ctvBankTransfer = ctvBankTransfer;
    this.ctvCash = ctvCash;
    this.ctvOther = ctvOther;
    this.ctvDontUse = ctvDontUse;
    this.btnView = btnView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectOnboardingPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectOnboardingPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which is what bind must cast.
    View root = inflater.inflate(R.layout.fragment_select_onboarding_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectOnboardingPaymentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // With nine lookups chained here, id is rewritten before each one. If ctvCash is the first
    // absent view, the break skips ctvOther, ctvDontUse and btnView, and the message names
    // ctvCash.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ctvStripe;
      CheckedTextView ctvStripe = ViewBindings.findChildViewById(rootView, id);
      if (ctvStripe == null) {
        break missingId;
      }

      id = R.id.ctvPaypal;
      CheckedTextView ctvPaypal = ViewBindings.findChildViewById(rootView, id);
      if (ctvPaypal == null) {
        break missingId;
      }

      id = R.id.ctvCheck;
      CheckedTextView ctvCheck = ViewBindings.findChildViewById(rootView, id);
      if (ctvCheck == null) {
        break missingId;
      }

      id = R.id.ctvBankTransfer;
      CheckedTextView ctvBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ctvBankTransfer == null) {
        break missingId;
      }

      id = R.id.ctvCash;
      CheckedTextView ctvCash = ViewBindings.findChildViewById(rootView, id);
      if (ctvCash == null) {
        break missingId;
      }

      id = R.id.ctvOther;
      CheckedTextView ctvOther = ViewBindings.findChildViewById(rootView, id);
      if (ctvOther == null) {
        break missingId;
      }

      id = R.id.ctvDontUse;
      CheckedTextView ctvDontUse = ViewBindings.findChildViewById(rootView, id);
      if (ctvDontUse == null) {
        break missingId;
      }

      id = R.id.btnView;
      MaterialButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine views are found.
      return new FragmentSelectOnboardingPaymentOptionsBinding((LinearLayout) rootView, btnBack, ctvStripe, ctvPaypal, ctvCheck, ctvBankTransfer, ctvCash, ctvOther, ctvDontUse, btnView);
    }
    // getResourceName turns the failing id into its full name, which ends in :id/ctvCash in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
