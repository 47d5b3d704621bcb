/*
 * Binds the root LinearLayout of R.layout.fragment_payment_options to eight required children. It
 * looks each one up in the private constructor through the generic find helper rather than in
 * bind. bind only casts the root and constructs; the constructor fills fields in declaration
 * order, and find throws at the first missing view, so no instance with a null field is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mivotor.invoices.R;

/** Binding of layout/fragment_payment_options.xml. */
public final class FragmentPaymentOptionsBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout toolbar;

  @NonNull
  public final android.widget.ImageButton btnClose;

  @NonNull
  public final saldo.utils.view.TwoLineRow stripeRow;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etPayPal;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etCheck;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etBankAccount;

  @NonNull
  public final saldo.utils.view.OneLineEditRow etOther;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnFinish;

  /**
   * Fields are assigned in this order, so a missing toolbar is reported before a missing
   * btnFinish. Each find result is cast to its field's type, so a view of the wrong class fails
   * here with ClassCastException.
   */
  private FragmentPaymentOptionsBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = find(rootView, R.id.toolbar);
    this.btnClose = find(rootView, R.id.btnClose);
    this.stripeRow = find(rootView, R.id.stripeRow);
    this.etPayPal = find(rootView, R.id.etPayPal);
    this.etCheck = find(rootView, R.id.etCheck);
    this.etBankAccount = find(rootView, R.id.etBankAccount);
    this.etOther = find(rootView, R.id.etOther);
    this.btnFinish = find(rootView, R.id.btnFinish);
  }

  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    // findViewById also matches rootView itself when its own id equals id.
    V view = (V) rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentOptionsBinding bind(@NonNull View rootView) {
    // The LinearLayout cast runs before any child lookup, so a wrong root type fails with
    // ClassCastException even if children are also missing.
    return new FragmentPaymentOptionsBinding((android.widget.LinearLayout) rootView);
  }
}
