/*
 * Binds the report_sales layout: a progress bar, two pie charts, an info text, an error text and a
 * RecyclerView under a LinearLayout root. inflate builds the layout and passes it to bind. bind
 * finds the six views by id in declaration order and throws on the first missing one. The private
 * constructor leaves bind as the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.PieChart;
import com.mivotor.invoices.R;

public final class ReportSalesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The id R.id.loadingView is also used in the preview_send layout, where it is a LinearLayout;
   * each binding casts it to the type in its own layout, so the field types must follow each
   * layout.
   */
  @NonNull
  public final ProgressBar loadingView;

  /**
   * chart and pieChart are both PieChart views but have separate ids, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: only bind creates instances, after all six lookups succeed.
   */
  private ReportSalesBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull PieChart chart, @NonNull PieChart pieChart, @NonNull TextView tvInfo, @NonNull TextView tvError, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.chart = chart;
    this.pieChart = pieChart;
    this.tvInfo = tvInfo;
    this.tvError = tvError;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params and root stays this
    // layout's view.
    View root = inflater.inflate(R.layout.report_sales, parent, false);
    // A null parent here throws at addView when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSalesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from loadingView to recyclerView. If pieChart is missing, id is R.id.pieChart at
    // the break, and tvInfo, tvError and recyclerView are not searched.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every view is found.
      return new ReportSalesBinding((LinearLayout) rootView, loadingView, chart, pieChart, tvInfo, tvError, recyclerView);
    }
    // The message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
