/*
 * Binds the monthly_soft_paywall layout: a LinearLayout root with a btnClose button, a
 * tvMonthlyPrice text view, a btnSubscribe MaterialButton and a ProgressBar named loadingView.
 * bind looks these up in that order and constructs the binding only if each is found. The first
 * missing id is reported through a NullPointerException. The inflate overloads build the tree and
 * forward to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class MonthlySoftPaywallBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the plain Button, so any Button subclass, MaterialButton included, satisfies the
   * lookup for R.id.btnClose.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final MaterialButton btnSubscribe;

  /**
   * Here loadingView is a ProgressBar, while InvoiceBinding binds an id of the same name to a
   * LinearLayout; each binding's field type follows its own layout.
   */
  @NonNull
  public final ProgressBar loadingView;

  private MonthlySoftPaywallBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull TextView tvMonthlyPrice, @NonNull MaterialButton btnSubscribe, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.btnSubscribe = btnSubscribe;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlySoftPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthlySoftPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach false lets parent set layout params; attaching, if asked, happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.monthly_soft_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlySoftPaywallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // If only loadingView is absent, the three earlier lookups still run before the break, and
      // the message names loadingView.
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new MonthlySoftPaywallBinding((LinearLayout) rootView, btnClose, tvMonthlyPrice, btnSubscribe, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
