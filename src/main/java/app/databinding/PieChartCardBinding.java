/*
 * Gives typed access to a button, an image and a PieChart inside the pie_chart_card layout, under
 * a ConstraintLayout root. Both inflate overloads pass the inflated root to bind. bind finds the
 * three children in order and throws a NullPointerException naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

public final class PieChartCardBinding implements ViewBinding {

  /**
   * Cast from bind's argument and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Found by R.id.chart; the lookup result is assigned as a PieChart, so a view of another class
   * there throws ClassCastException.
   */
  @NonNull
  public final PieChart chart;

  public PieChartCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView image,
      @NonNull PieChart chart) {
        this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.chart = chart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieChartCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pie_chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieChartCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      return new PieChartCardBinding((ConstraintLayout) rootView, button, image, chart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
