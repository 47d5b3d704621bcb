/*
 * Holds the views of R.layout.invoices_layout under a LinearLayout root. This includes a nested
 * ProgressCardBinding built around one descendant view instead of a plain view reference. bind
 * reads two optional containers first without any check, then looks up twenty-three required IDs
 * in declaration order. It hands the progressCard view to ProgressCardBinding.bind and stores the
 * result. An absent required ID aborts with NullPointerException naming it; absent optional
 * containers only leave their fields null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.mivotor.invoices.R;

public final class InvoicesLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null even after a successful bind, because its lookup is never checked; callers must
   * test it before use.
   */
  @Nullable
  public final LinearLayout filterContainer;

  /**
   * Same rule as filterContainer: nullable, unchecked in bind, and must be tested before use.
   */
  @Nullable
  public final LinearLayout filterBar;

  @NonNull
  public final Chip chipPeriod;

  @NonNull
  public final Chip chipCurrency;

  @NonNull
  public final Chip invoicesFilterChip;

  @NonNull
  public final Chip trackerFilterChip;

  /**
   * Holds the ProgressCardBinding built from the view with ID progressCard, not that view itself.
   */
  @NonNull
  public final ProgressCardBinding progressCard;

  @NonNull
  public final CheckBox loadingToggle;

  @NonNull
  public final CheckBox visibleToggle;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView toastText;

  @NonNull
  public final LinearLayout vTotalBlock;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout timeTrackerContainer;

  @NonNull
  public final ImageView trackerIcon;

  @NonNull
  public final TextView trackerLabelText;

  @NonNull
  public final TextView trackerAmountText;

  @NonNull
  public final MaterialButton trackerButton;

  @NonNull
  public final MaterialButton saveTrackerButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView invoiceList;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * The first two arguments are the only nullable ones; the other twenty-four are guaranteed
   * non-null by the checks in bind.
   */
  private InvoicesLayoutBinding(@NonNull LinearLayout rootView, @Nullable LinearLayout filterContainer, @Nullable LinearLayout filterBar, @NonNull Chip chipPeriod, @NonNull Chip chipCurrency, @NonNull Chip invoicesFilterChip, @NonNull Chip trackerFilterChip, @NonNull ProgressCardBinding progressCard, @NonNull CheckBox loadingToggle, @NonNull CheckBox visibleToggle, @NonNull TextView messageText, @NonNull TextView toastText, @NonNull LinearLayout vTotalBlock, @NonNull TextView totalText, @NonNull LinearLayout timeTrackerContainer, @NonNull ImageView trackerIcon, @NonNull TextView trackerLabelText, @NonNull TextView trackerAmountText, @NonNull MaterialButton trackerButton, @NonNull MaterialButton saveTrackerButton, @NonNull ProgressBar loadingView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView invoiceList, @NonNull LinearLayout emptyView, @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.filterBar = filterBar;
    this.chipPeriod = chipPeriod;
    this.chipCurrency = chipCurrency;
    this.invoicesFilterChip = invoicesFilterChip;
    this.trackerFilterChip = trackerFilterChip;
    this.progressCard = progressCard;
    this.loadingToggle = loadingToggle;
    this.visibleToggle = visibleToggle;
    this.messageText = messageText;
    this.toastText = toastText;
    this.vTotalBlock = vTotalBlock;
    this.totalText = totalText;
    this.timeTrackerContainer = timeTrackerContainer;
    this.trackerIcon = trackerIcon;
    this.trackerLabelText = trackerLabelText;
    this.trackerAmountText = trackerAmountText;
    this.trackerButton = trackerButton;
    this.saveTrackerButton = saveTrackerButton;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
    this.invoiceList = invoiceList;
    this.emptyView = emptyView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is a separate step after inflation, so bind always receives the inflated
    // LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.invoices_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is left unassigned until the first required lookup, since the two optional lookups before
    // it never break out of this block.
    missingId: {

      // Passes the ID directly without updating id, so a null result neither stops binding nor
      // appears in any error message.
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, R.id.filterContainer);

      // Same as filterContainer: a null result is stored as it is in the nullable field.
      LinearLayout filterBar = ViewBindings.findChildViewById(rootView, R.id.filterBar);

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

      id = R.id.progressCard;
      // Looked up as a plain View so that absence is detected by the null check before any cast
      // can fail.
      View progressCardView = ViewBindings.findChildViewById(rootView, id);
      if (progressCardView == null) {
        break missingId;
      }
      // The cast needs the progressCard view to be a ConstraintLayout; another class throws
      // ClassCastException here instead of the missing-view message.
      ProgressCardBinding progressCard = ProgressCardBinding.bind((ConstraintLayout) progressCardView);


      // Required lookups resume after the nested binding; a failure from here on still reports
      // through id.
      id = R.id.loadingToggle;
      CheckBox loadingToggle = ViewBindings.findChildViewById(rootView, id);
      if (loadingToggle == null) {
        break missingId;
      }

      id = R.id.visibleToggle;
      CheckBox visibleToggle = ViewBindings.findChildViewById(rootView, id);
      if (visibleToggle == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.toastText;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.vTotalBlock;
      LinearLayout vTotalBlock = ViewBindings.findChildViewById(rootView, id);
      if (vTotalBlock == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.timeTrackerContainer;
      LinearLayout timeTrackerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeTrackerContainer == null) {
        break missingId;
      }

      id = R.id.trackerIcon;
      ImageView trackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackerIcon == null) {
        break missingId;
      }

      id = R.id.trackerLabelText;
      TextView trackerLabelText = ViewBindings.findChildViewById(rootView, id);
      if (trackerLabelText == null) {
        break missingId;
      }

      id = R.id.trackerAmountText;
      TextView trackerAmountText = ViewBindings.findChildViewById(rootView, id);
      if (trackerAmountText == null) {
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

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.invoiceList;
      RecyclerView invoiceList = ViewBindings.findChildViewById(rootView, id);
      if (invoiceList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all twenty-three required lookups succeeded; filterContainer and
      // filterBar are passed on whether null or not.
      return new InvoicesLayoutBinding((LinearLayout) rootView, filterContainer, filterBar, chipPeriod, chipCurrency, invoicesFilterChip, trackerFilterChip, progressCard, loadingToggle, visibleToggle, messageText, toastText, vTotalBlock, totalText, timeTrackerContainer, trackerIcon, trackerLabelText, trackerAmountText, trackerButton, saveTrackerButton, loadingView, swipeRefresh, invoiceList, emptyView, emptyImage, emptyText);
    }
    // Example: a layout with everything up to trackerAmountText but no trackerButton breaks with
    // id equal to R.id.trackerButton. The message then names trackerButton, and the seven lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
