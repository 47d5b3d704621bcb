package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.mivotor.invoices.R;

public final class InvoicesBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipPeriod;

  @NonNull
  public final Chip chipCurrency;

  @NonNull
  public final Chip invoicesFilterChip;

  @NonNull
  public final Chip trackerFilterChip;

  @NonNull
  public final LinearLayout timeTrackerContainer;

  @NonNull
  public final MaterialButton trackerButton;

  @NonNull
  public final MaterialButton saveTrackerButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView invoicesList;

  private InvoicesBinding(@NonNull LinearLayout rootView, @NonNull Chip chipPeriod, @NonNull Chip chipCurrency, @NonNull Chip invoicesFilterChip, @NonNull Chip trackerFilterChip, @NonNull LinearLayout timeTrackerContainer, @NonNull MaterialButton trackerButton, @NonNull MaterialButton saveTrackerButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView invoicesList) {
    this.rootView = rootView;
    this.chipPeriod = chipPeriod;
    this.chipCurrency = chipCurrency;
    this.invoicesFilterChip = invoicesFilterChip;
    this.trackerFilterChip = trackerFilterChip;
    this.timeTrackerContainer = timeTrackerContainer;
    this.trackerButton = trackerButton;
    this.saveTrackerButton = saveTrackerButton;
    this.swipeRefresh = swipeRefresh;
    this.invoicesList = invoicesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.invoicesFilterChip;
      Chip invoicesFilterChip = ViewBindings.findChildViewById(rootView, id);
      if (invoicesFilterChip == null) {
        break missingId;
      }

      id = R.id.trackerFilterChip;
      Chip trackerFilterChip = ViewBindings.findChildViewById(rootView, id);
      if (trackerFilterChip == null) {
        break missingId;
      }

      id = R.id.timeTrackerContainer;
      LinearLayout timeTrackerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeTrackerContainer == null) {
        break missingId;
      }

      id = R.id.trackerButton;
      MaterialButton trackerButton = ViewBindings.findChildViewById(rootView, id);
      if (trackerButton == null) {
        break missingId;
      }

      id = R.id.saveTrackerButton;
      MaterialButton saveTrackerButton = ViewBindings.findChildViewById(rootView, id);
      if (saveTrackerButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.invoicesList;
      RecyclerView invoicesList = ViewBindings.findChildViewById(rootView, id);
      if (invoicesList == null) {
        break missingId;
      }

      return new InvoicesBinding((LinearLayout) rootView, chipPeriod, chipCurrency, invoicesFilterChip, trackerFilterChip, timeTrackerContainer, trackerButton, saveTrackerButton, swipeRefresh, invoicesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
