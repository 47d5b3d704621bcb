/*
 * Binds the report_period layout, a LinearLayout root with seven TextViews, one for each period
 * option from tvCurrentMonth to tvCustom. inflate builds the layout and passes it to bind. bind
 * looks up each TextView by id in declaration order and throws on the first that is absent. The
 * private constructor means every instance has passed those lookups.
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

public final class ReportPeriodBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCurrentMonth;

  @NonNull
  public final TextView tvPastMonth;

  @NonNull
  public final TextView tvCurrentQuarter;

  /**
   * Field and id both use the spelling tvPastQuater, so the layout's id must match it exactly for
   * bind to find the view.
   */
  @NonNull
  public final TextView tvPastQuater;

  @NonNull
  public final TextView tvCurrentYear;

  @NonNull
  public final TextView tvPastYear;

  @NonNull
  public final TextView tvCustom;

  /**
   * Private: instances come only from bind, once all seven views are found.
   */
  private ReportPeriodBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrentMonth, @NonNull TextView tvPastMonth, @NonNull TextView tvCurrentQuarter, @NonNull TextView tvPastQuater, @NonNull TextView tvCurrentYear, @NonNull TextView tvPastYear, @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvPastMonth = tvPastMonth;
    this.tvCurrentQuarter = tvCurrentQuarter;
    this.tvPastQuater = tvPastQuater;
    this.tvCurrentYear = tvCurrentYear;
    this.tvPastYear = tvPastYear;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step.
    View root = inflater.inflate(R.layout.report_period, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Searches tvCurrentMonth first and tvCustom last. If tvCurrentYear is missing, id is
    // R.id.tvCurrentYear at the break, and tvPastYear and tvCustom are skipped.
    missingId: {
      id = R.id.tvCurrentMonth;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tvPastMonth;
      TextView tvPastMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPastMonth == null) {
        break missingId;
      }

      id = R.id.tvCurrentQuarter;
      TextView tvCurrentQuarter = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentQuarter == null) {
        break missingId;
      }

      id = R.id.tvPastQuater;
      TextView tvPastQuater = ViewBindings.findChildViewById(rootView, id);
      if (tvPastQuater == null) {
        break missingId;
      }

      id = R.id.tvCurrentYear;
      TextView tvCurrentYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentYear == null) {
        break missingId;
      }

      id = R.id.tvPastYear;
      TextView tvPastYear = ViewBindings.findChildViewById(rootView, id);
      if (tvPastYear == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds.
      return new ReportPeriodBinding((LinearLayout) rootView, tvCurrentMonth, tvPastMonth, tvCurrentQuarter, tvPastQuater, tvCurrentYear, tvPastYear, tvCustom);
    }
    // The resource name of the first missing id goes into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
