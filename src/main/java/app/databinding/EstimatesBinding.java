/*
 * Wraps the view tree inflated from R.layout.estimates, whose root is a LinearLayout, and keeps
 * direct references to seventeen of its descendant views so callers need no repeated ID lookups.
 * Callers enter through either inflate method or through bind on an already inflated view, and
 * inflate always ends in bind. bind looks up every view by ID in a fixed order. It either returns
 * a fully populated binding or throws on the first ID it cannot find. Once built, the object keeps
 * no other state, and every public field is final and checked non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.mivotor.invoices.R;

public final class EstimatesBinding implements ViewBinding {

  /**
   * The same view object that bind received, kept private and handed out only through getRoot,
   * typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout chipsbar;

  @NonNull
  public final Chip chipPeriod;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final LinearLayout syncStateLayout;

  @NonNull
  public final ImageView ivSyncIcon;

  @NonNull
  public final ProgressBar syncProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvSecondaryText;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * rvEstimates and list are both RecyclerViews resolved from two different IDs, so they are
   * separate views and setting up one does nothing to the other.
   */
  @NonNull
  public final RecyclerView rvEstimates;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself only stores references and checks nothing.
   */
  private EstimatesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull LinearLayout chipsbar, @NonNull Chip chipPeriod, @NonNull TextView periodText, @NonNull LinearLayout syncStateLayout, @NonNull ImageView ivSyncIcon, @NonNull ProgressBar syncProgress, @NonNull TextView titleText, @NonNull TextView tvSecondaryText, @NonNull MaterialButton btnAction, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvEstimates, @NonNull RecyclerView list, @NonNull ProgressBar loadingView, @NonNull LinearLayout emptyView, @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.header = header;
    this.chipsbar = chipsbar;
    this.chipPeriod = chipPeriod;
    this.periodText = periodText;
    this.syncStateLayout = syncStateLayout;
    this.ivSyncIcon = ivSyncIcon;
    this.syncProgress = syncProgress;
    this.titleText = titleText;
    this.tvSecondaryText = tvSecondaryText;
    this.btnAction = btnAction;
    this.swipeRefresh = swipeRefresh;
    this.rvEstimates = rvEstimates;
    this.list = list;
    this.loadingView = loadingView;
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
  public static EstimatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given. The parent is used only to turn
    // the root's layout_ attributes into matching LayoutParams. Attaching happens separately
    // below, so bind always receives the inflated root and not the parent that a true flag would
    // return.
    View root = inflater.inflate(R.layout.estimates, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimatesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed; each step sets it just before its lookup.
    int id;
    // The labeled block is the single failure exit. A null lookup breaks out to the error code
    // after the block, and full success returns from inside, so that code runs only on failure.
    missingId: {
      id = R.id.header;
      // Each lookup searches the views under rootView for one ID, and null means the inflated tree
      // has no view with it. Lookups stop at the first null, so only the first absent ID is
      // reported, even when several are absent.
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.chipsbar;
      LinearLayout chipsbar = ViewBindings.findChildViewById(rootView, id);
      if (chipsbar == null) {
        break missingId;
      }

      id = R.id.chipPeriod;
      Chip chipPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriod == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.syncStateLayout;
      LinearLayout syncStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncStateLayout == null) {
        break missingId;
      }

      id = R.id.ivSyncIcon;
      ImageView ivSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncIcon == null) {
        break missingId;
      }

      id = R.id.syncProgress;
      ProgressBar syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSecondaryText;
      TextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rvEstimates;
      RecyclerView rvEstimates = ViewBindings.findChildViewById(rootView, id);
      if (rvEstimates == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // The cast needs the root to be a LinearLayout; a root of another type passes every lookup
      // and then fails here with ClassCastException, not the missing-view message.
      return new EstimatesBinding((LinearLayout) rootView, header, chipsbar, chipPeriod, periodText, syncStateLayout, ivSyncIcon, syncProgress, titleText, tvSecondaryText, btnAction, swipeRefresh, rvEstimates, list, loadingView, emptyView, emptyImage, emptyText);
    }
    // Turns the int ID back into its resource name, so the message names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException, and no binding object exists at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
