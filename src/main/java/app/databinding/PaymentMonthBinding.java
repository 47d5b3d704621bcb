/*
 * Binds the monthly payments layout into typed final fields. The layout is a LinearLayout root
 * with a loading indicator, previous and next month buttons, a bar chart, several status texts and
 * a trend row. bind looks up twelve IDs in order and throws a NullPointerException naming the
 * first one it cannot find. It then fills fourteen public fields, because btnDismiss and
 * btnProgress receive the same objects as btnMonthPrev and btnMonthNext instead of views of their
 * own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.mivotor.invoices.R;

public final class PaymentMonthBinding implements ViewBinding {

  /**
   * bind casts the root to LinearLayout, so another root type fails with ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageButton btnMonthPrev;

  @NonNull
  public final ImageButton btnMonthNext;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvFailure;

  @NonNull
  public final LinearLayout vTrend;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvDialog;

  /** The month arrows again, under the names the month navigation (ShowDialog) dims them by. */
  @NonNull
  public final ImageButton btnDismiss;

  /**
   * Set from btnMonthNext in bind, so enabling, hiding or adding a listener through either name
   * acts on the one next-month button.
   */
  @NonNull
  public final ImageButton btnProgress;

  /**
   * Takes fifteen arguments but only thirteen distinct views, because the last two parameters are
   * filled with the month buttons passed earlier.
   */
  private PaymentMonthBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull ImageButton btnMonthPrev, @NonNull ImageButton btnMonthNext, @NonNull BarChart chart, @NonNull TextView tvSuccess, @NonNull TextView tvPrompt, @NonNull TextView tvWarning, @NonNull TextView tvFailure, @NonNull LinearLayout vTrend, @NonNull ImageView ivProgress, @NonNull TextView tvProgress, @NonNull TextView tvDialog, @NonNull ImageButton btnDismiss, @NonNull ImageButton btnProgress) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.btnMonthPrev = btnMonthPrev;
    this.btnMonthNext = btnMonthNext;
    this.chart = chart;
    this.tvSuccess = tvSuccess;
    this.tvPrompt = tvPrompt;
    this.tvWarning = tvWarning;
    this.tvFailure = tvFailure;
    this.vTrend = vTrend;
    this.ivProgress = ivProgress;
    this.tvProgress = tvProgress;
    this.tvDialog = tvDialog;
    this.btnDismiss = btnDismiss;
    this.btnProgress = btnProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the view is added on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMonthBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the twelve lookups, so the throw below always reports the view
    // whose lookup returned null.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.btnMonthPrev;
      ImageButton btnMonthPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthPrev == null) {
        break missingId;
      }

      id = R.id.btnMonthNext;
      ImageButton btnMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthNext == null) {
        break missingId;
      }

      id = R.id.chart;
      // A view of another type under this ID fails with ClassCastException at this assignment
      // instead of being accepted.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvFailure;
      TextView tvFailure = ViewBindings.findChildViewById(rootView, id);
      if (tvFailure == null) {
        break missingId;
      }

      id = R.id.vTrend;
      LinearLayout vTrend = ViewBindings.findChildViewById(rootView, id);
      if (vTrend == null) {
        break missingId;
      }

      id = R.id.ivProgress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvDialog;
      TextView tvDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog == null) {
        break missingId;
      }

      // Example: after all twelve lookups succeed, btnMonthPrev is passed both in its own slot and
      // as btnDismiss, and btnMonthNext both in its own slot and as btnProgress. So btnDismiss ==
      // btnMonthPrev and btnProgress == btnMonthNext hold for every instance.
      return new PaymentMonthBinding((LinearLayout) rootView, loadingView, btnMonthPrev, btnMonthNext, chart, tvSuccess, tvPrompt, tvWarning, tvFailure, vTrend, ivProgress, tvProgress, tvDialog, btnMonthPrev, btnMonthNext);
    }
    // Reached only through a break. If tvWarning were absent, the message would name tvWarning,
    // and vTrend, ivProgress and the later IDs would never be looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
