/*
 * Binds the estimate_preview layout, the only one among these bindings with a FrameLayout root: a
 * status text, a progress bar, a WebView, seven MaterialButtons and two hint texts. inflate
 * creates the tree and passes it to bind. bind checks twelve ids in sequence and leaves a labeled
 * block at the first missing one to throw with that id's name. The wvEstimate field gets no lookup
 * of its own, because bind fills it from the view already found for wvPreview, so the layout needs
 * no second WebView id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class EstimatePreviewBinding implements ViewBinding {

  /**
   * A FrameLayout rather than a LinearLayout, so getRoot returns a FrameLayout and bind's cast
   * requires one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sendStatus;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView wvPreview;

  /**
   * Never looked up by id; it holds the same instance as wvPreview, so a WebViewClient set through
   * either field replaces one set through the other.
   */
  @NonNull
  public final WebView wvEstimate;

  @NonNull
  public final MaterialButton btnPreview;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final MaterialButton btnMakeInvoice;

  @NonNull
  public final MaterialButton btnDuplicate;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final TextView tutorialHintSendAction;

  @NonNull
  public final TextView tutorialHintHistory;

  /**
   * Private; wvPreview and wvEstimate arrive as the same reference from bind, and every other
   * argument comes from its own null-checked lookup.
   */
  private EstimatePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView sendStatus, @NonNull ProgressBar progressbar, @NonNull WebView wvPreview, @NonNull WebView wvEstimate, @NonNull MaterialButton btnPreview, @NonNull MaterialButton btnSend, @NonNull MaterialButton btnShare, @NonNull MaterialButton btnPrint, @NonNull MaterialButton btnMakeInvoice, @NonNull MaterialButton btnDuplicate, @NonNull MaterialButton btnDelete, @NonNull TextView tutorialHintSendAction, @NonNull TextView tutorialHintHistory) {
    this.rootView = rootView;
    this.sendStatus = sendStatus;
    this.progressbar = progressbar;
    this.wvPreview = wvPreview;
    this.wvEstimate = wvEstimate;
    this.btnPreview = btnPreview;
    this.btnSend = btnSend;
    this.btnShare = btnShare;
    this.btnPrint = btnPrint;
    this.btnMakeInvoice = btnMakeInvoice;
    this.btnDuplicate = btnDuplicate;
    this.btnDelete = btnDelete;
    this.tutorialHintSendAction = tutorialHintSendAction;
    this.tutorialHintHistory = tutorialHintHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params; attaching is done by the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.estimate_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimatePreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can name the one that failed.
    int id;
    missingId: {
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

      // The page has one WebView: the details page loads the estimate into it (wvPreview), and
      // its settings and page-finished client are set here as wvEstimate.
      WebView wvEstimate = wvPreview;

      // Lookups resume after the alias; with no id checked for wvEstimate, the next possible
      // failure after wvPreview is btnPreview.
      id = R.id.btnPreview;
      MaterialButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      MaterialButton btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnMakeInvoice;
      MaterialButton btnMakeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeInvoice == null) {
        break missingId;
      }

      id = R.id.btnDuplicate;
      MaterialButton btnDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicate == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tutorialHintSendAction;
      TextView tutorialHintSendAction = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintSendAction == null) {
        break missingId;
      }

      id = R.id.tutorialHintHistory;
      TextView tutorialHintHistory = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintHistory == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all twelve lookups; a root of another type throws
      // ClassCastException here.
      return new EstimatePreviewBinding((FrameLayout) rootView, sendStatus, progressbar, wvPreview, wvEstimate, btnPreview, btnSend, btnShare, btnPrint, btnMakeInvoice, btnDuplicate, btnDelete, tutorialHintSendAction, tutorialHintHistory);
    }
    // For example, with only tutorialHintHistory absent, every earlier check passes, id ends on
    // R.id.tutorialHintHistory, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
