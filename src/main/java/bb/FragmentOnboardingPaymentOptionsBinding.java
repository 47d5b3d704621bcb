/*
 * Gives typed, non-null references to the ten views of the onboarding payment options screen under
 * a LinearLayout root. inflate creates the layout and hands its root to bind; bind looks every
 * view up in a fixed order and builds the object only when all ten are present, so a caller
 * holding an instance can use any field without a null check. The constructor is private, so bind
 * is the only way to get one.
 */
package bb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

/** View binding of res/layout/fragment_onboarding_payment_options.xml. */
public final class FragmentOnboardingPaymentOptionsBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvStripeState;

  @NonNull
  public final MaterialButton btnStripe;

  @NonNull
  public final EditText etPayPal;

  @NonNull
  public final EditText etCheck;

  @NonNull
  public final EditText etBankAccount;

  @NonNull
  public final EditText etOther;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final ProgressBar loadingView;

  private FragmentOnboardingPaymentOptionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvStripeState, @NonNull MaterialButton btnStripe, @NonNull EditText etPayPal, @NonNull EditText etCheck, @NonNull EditText etBankAccount, @NonNull EditText etOther, @NonNull MaterialButton btnFinish, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nestedScrollView = nestedScrollView;
    this.tvStripeState = tvStripeState;
    this.btnStripe = btnStripe;
    this.etPayPal = etPayPal;
    this.etCheck = etCheck;
    this.etBankAccount = etBankAccount;
    this.etOther = etOther;
    this.btnFinish = btnFinish;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed false and the root is added by hand below, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_payment_options, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPaymentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a view is absent the block breaks with id naming that
    // view; lookups stop at the first gap, e.g. without etCheck the error names etCheck and the
    // four later ids are not searched.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvStripeState;
      TextView tvStripeState = ViewBindings.findChildViewById(rootView, id);
      if (tvStripeState == null) {
        break missingId;
      }

      id = R.id.btnStripe;
      MaterialButton btnStripe = ViewBindings.findChildViewById(rootView, id);
      if (btnStripe == null) {
        break missingId;
      }

      id = R.id.etPayPal;
      EditText etPayPal = ViewBindings.findChildViewById(rootView, id);
      if (etPayPal == null) {
        break missingId;
      }

      id = R.id.etCheck;
      EditText etCheck = ViewBindings.findChildViewById(rootView, id);
      if (etCheck == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      EditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.etOther;
      EditText etOther = ViewBindings.findChildViewById(rootView, id);
      if (etOther == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentOnboardingPaymentOptionsBinding((LinearLayout) rootView, toolbar, nestedScrollView, tvStripeState, btnStripe, etPayPal, etCheck, etBankAccount, etOther, btnFinish, loadingView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a mismatch between layout and binding at bind time rather
    // than on later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
