package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

/**
 * Keeps a button, an image and a chart; the ConstraintLayout root is dropped.
 */
public final class PieChartCardBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final PieChart chart;

  public PieChartCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView image,
      @NonNull PieChart chart) {
    this.button = button;
    this.image = image;
    this.chart = chart;
  }

}
