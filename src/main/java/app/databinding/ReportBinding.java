/*
 * Binds the report layout, which holds two chips for period and currency, two TextViews, a
 * TabLayout and a FrameLayout named reportPage. inflate builds the layout and hands it to bind.
 * bind finds the six views by id in declaration order and throws on the first missing one. The
 * private constructor makes bind the only way to create an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.mivotor.invoices.R;

public final class ReportBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The two chips are distinct fields with separate ids, so each must exist in the layout.
   */
  @NonNull
  public final Chip chipPeriod;

  @NonNull
  public final Chip chipCurrency;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout reportPage;

  /**
   * Private: only bind builds instances, after every lookup has succeeded.
   */
  private ReportBinding(@NonNull LinearLayout rootView, @NonNull Chip chipPeriod, @NonNull Chip chipCurrency, @NonNull TextView tvCode, @NonNull TextView tvNotice, @NonNull TabLayout tabs, @NonNull FrameLayout reportPage) {
    this.rootView = rootView;
    this.chipPeriod = chipPeriod;
    this.chipCurrency = chipCurrency;
    this.tvCode = tvCode;
    this.tvNotice = tvNotice;
    this.tabs = tabs;
    this.reportPage = reportPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned root is this layout's LinearLayout even when a
    // parent is passed.
    View root = inflater.inflate(R.layout.report, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from chipPeriod to reportPage. If tabs is missing, id ends as R.id.tabs and
    // reportPage is not searched.
    missingId: {
      id = R.id.chipPeriod;
      Chip chipPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriod == null) {
        break missingId;
      }

      id = R.id.chipCurrency;
      Chip chipCurrency = ViewBindings.findChildViewById(rootView, id);
      if (chipCurrency == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.reportPage;
      FrameLayout reportPage = ViewBindings.findChildViewById(rootView, id);
      if (reportPage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the six lookups succeed.
      return new ReportBinding((LinearLayout) rootView, chipPeriod, chipCurrency, tvCode, tvNotice, tabs, reportPage);
    }
    // The error names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
