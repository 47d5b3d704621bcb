/*
 * Binds the period_filter layout, a LinearLayout root holding seven TextViews, one for each period
 * choice from tvAll to tvCustom. inflate builds the layout and hands it to bind. bind finds each
 * TextView by id in declaration order and throws on the first id it cannot find. Because the
 * constructor is private, bind is the only way to get an instance, so every instance has all seven
 * views.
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

public final class PeriodFilterBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvThisWeek;

  @NonNull
  public final TextView tvThisMonth;

  @NonNull
  public final TextView tvLast7Days;

  @NonNull
  public final TextView tvLast30Days;

  @NonNull
  public final TextView tvCustom;

  /**
   * Private: instances come only from bind, after each lookup has succeeded.
   */
  private PeriodFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll, @NonNull TextView tvToday, @NonNull TextView tvThisWeek, @NonNull TextView tvThisMonth, @NonNull TextView tvLast7Days, @NonNull TextView tvLast30Days, @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.tvAll = tvAll;
    this.tvToday = tvToday;
    this.tvThisWeek = tvThisWeek;
    this.tvThisMonth = tvThisMonth;
    this.tvLast7Days = tvLast7Days;
    this.tvLast30Days = tvLast30Days;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params; the view is attached on the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.period_filter, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodFilterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from tvAll to tvCustom. If tvThisMonth is missing, id is R.id.tvThisMonth when
    // the block exits, and tvLast7Days, tvLast30Days and tvCustom are never searched.
    missingId: {
      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvThisWeek;
      TextView tvThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeek == null) {
        break missingId;
      }

      id = R.id.tvThisMonth;
      TextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.tvLast7Days;
      TextView tvLast7Days = ViewBindings.findChildViewById(rootView, id);
      if (tvLast7Days == null) {
        break missingId;
      }

      id = R.id.tvLast30Days;
      TextView tvLast30Days = ViewBindings.findChildViewById(rootView, id);
      if (tvLast30Days == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // The root is cast only after all seven TextViews are found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new PeriodFilterBinding((LinearLayout) rootView, tvAll, tvToday, tvThisWeek, tvThisMonth, tvLast7Days, tvLast30Days, tvCustom);
    }
    // The id is turned into its resource name so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
