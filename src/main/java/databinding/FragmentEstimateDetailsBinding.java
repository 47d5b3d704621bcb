/*
 * Gives typed access to seven required child views of R.layout.fragment_estimate_details under its
 * FrameLayout root, including a WebView and two TutorialHintView instances. inflate creates the
 * view tree and passes its root to bind. bind resolves each child in a fixed order and either
 * returns a fully populated binding or throws naming the first identifier it did not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import com.mivotor.invoices.view.TutorialHintView;
import saldo.utils.view.RowWithTotals;

public final class FragmentEstimateDetailsBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RowWithTotals header;

  @NonNull
  public final TextView sendStatus;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView wvPreview;

  @NonNull
  public final TutorialHintView tutorialHint;

  @NonNull
  public final TutorialHintView historyTutorialHint;

  private FragmentEstimateDetailsBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nestedScrollView, @NonNull RowWithTotals header, @NonNull TextView sendStatus, @NonNull ProgressBar progressbar, @NonNull WebView wvPreview, @NonNull TutorialHintView tutorialHint, @NonNull TutorialHintView historyTutorialHint) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.header = header;
    this.sendStatus = sendStatus;
    this.progressbar = progressbar;
    this.wvPreview = wvPreview;
    this.tutorialHint = tutorialHint;
    this.historyTutorialHint = historyTutorialHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, typed as FrameLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentEstimateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); without a parent, the inflater has no parent
    // from which to derive layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstimateDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent, while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_estimate_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstimateDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each child found is a local inside this labelled block. On the first null, the break skips
    // construction and id still names the missing view. So a layout lacking both tutorialHint and
    // historyTutorialHint reports tutorialHint.
    missingId: {
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.header;
      RowWithTotals header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sendStatus;
      TextView sendStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.wvPreview;
      WebView wvPreview = ViewBindings.findChildViewById(rootView, id);
      if (wvPreview == null) {
        break missingId;
      }

      id = R.id.tutorialHint;
      TutorialHintView tutorialHint = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHint == null) {
        break missingId;
      }

      id = R.id.historyTutorialHint;
      TutorialHintView historyTutorialHint = ViewBindings.findChildViewById(rootView, id);
      if (historyTutorialHint == null) {
        break missingId;
      }

      // The FrameLayout cast happens here, after all seven lookups, so a wrong root type surfaces
      // as ClassCastException rather than the message below.
      return new FragmentEstimateDetailsBinding((FrameLayout) rootView, nestedScrollView, header, sendStatus, progressbar, wvPreview, tutorialHint, historyTutorialHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
