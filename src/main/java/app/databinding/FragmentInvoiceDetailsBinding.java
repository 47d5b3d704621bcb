/*
 * Holds the views of R.layout.fragment_invoice_details, whose root is a FrameLayout, with
 * twenty-four required descendants. They include a NestedScrollView, three RowWithTotals rows, a
 * WebView, seven MaterialButtons, three TutorialHintView views, six TextViews and one view typed
 * only as View. bind looks them up in declaration order and builds the object only when all are
 * present; otherwise it throws NullPointerException naming the first absent ID. inflate creates
 * the tree, optionally adds it to a parent, and then delegates to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import com.mivotor.invoices.view.TutorialHintView;
import saldo.utils.view.RowWithTotals;

public final class FragmentInvoiceDetailsBinding implements ViewBinding {

  /**
   * Unlike a LinearLayout root, this root is a FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final TextView secondaryLabel;

  /**
   * topRow, bottomRow and olrOverpaid share the RowWithTotals type, so swapping their positions in
   * the constructor call would still compile but bind the wrong views.
   */
  @NonNull
  public final RowWithTotals topRow;

  @NonNull
  public final RowWithTotals bottomRow;

  @NonNull
  public final RowWithTotals olrOverpaid;

  @NonNull
  public final TextView sendStatus;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webView;

  /**
   * wvPreview is typed FrameLayout and comes from a different ID than webView, so the two are
   * separate views; treating wvPreview as a WebView would fail with ClassCastException.
   */
  @NonNull
  public final FrameLayout wvPreview;

  @NonNull
  public final MaterialButton btnPreview;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnPrint;

  @NonNull
  public final MaterialButton btnAddPayment;

  @NonNull
  public final MaterialButton btnDuplicate;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * The three TutorialHintView fields are checked only for presence; bind does not show, hide or
   * configure them.
   */
  @NonNull
  public final TutorialHintView tutorialSend;

  @NonNull
  public final TutorialHintView tutorialPayment;

  @NonNull
  public final TutorialHintView tutorialHistory;

  @NonNull
  public final TextView tutorialHintSendAction;

  @NonNull
  public final TextView tutorialHintPaymentAction;

  @NonNull
  public final TextView tutorialHintHistory;

  /**
   * Held as a plain View, so its lookup accepts any view class and can only fail by being absent,
   * never by type.
   */
  @NonNull
  public final View scrollAnchor;

  /**
   * Takes twenty-five views in a fixed order that must match the return in bind. Seven arguments
   * are MaterialButtons and three are RowWithTotals, so reordering them compiles silently and
   * mixes up which field holds which view.
   */
  private FragmentInvoiceDetailsBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nestedScrollView, @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel, @NonNull RowWithTotals topRow, @NonNull RowWithTotals bottomRow, @NonNull RowWithTotals olrOverpaid, @NonNull TextView sendStatus, @NonNull ProgressBar progressbar, @NonNull WebView webView, @NonNull FrameLayout wvPreview, @NonNull MaterialButton btnPreview, @NonNull MaterialButton btnSend, @NonNull MaterialButton btnShare, @NonNull MaterialButton btnPrint, @NonNull MaterialButton btnAddPayment, @NonNull MaterialButton btnDuplicate, @NonNull MaterialButton btnDelete, @NonNull TutorialHintView tutorialSend, @NonNull TutorialHintView tutorialPayment, @NonNull TutorialHintView tutorialHistory, @NonNull TextView tutorialHintSendAction, @NonNull TextView tutorialHintPaymentAction, @NonNull TextView tutorialHintHistory, @NonNull View scrollAnchor) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.olrOverpaid = olrOverpaid;
    this.sendStatus = sendStatus;
    this.progressbar = progressbar;
    this.webView = webView;
    this.wvPreview = wvPreview;
    this.btnPreview = btnPreview;
    this.btnSend = btnSend;
    this.btnShare = btnShare;
    this.btnPrint = btnPrint;
    this.btnAddPayment = btnAddPayment;
    this.btnDuplicate = btnDuplicate;
    this.btnDelete = btnDelete;
    this.tutorialSend = tutorialSend;
    this.tutorialPayment = tutorialPayment;
    this.tutorialHistory = tutorialHistory;
    this.tutorialHintSendAction = tutorialHintSendAction;
    this.tutorialHintPaymentAction = tutorialHintPaymentAction;
    this.tutorialHintHistory = tutorialHintHistory;
    this.scrollAnchor = scrollAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation constructs every view in the layout, including the WebView and the custom
    // RowWithTotals and TutorialHintView classes. Any exception from their construction is thrown
    // here, before bind is reached.
    View root = inflater.inflate(R.layout.fragment_invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      // findChildViewById is generic, so the assignment adds a cast; if the view with this ID has
      // another class, ClassCastException is thrown instead of a null result. That holds for every
      // typed lookup below.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.primaryLabel;
      TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.topRow;
      RowWithTotals topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.bottomRow;
      RowWithTotals bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.olrOverpaid;
      RowWithTotals olrOverpaid = ViewBindings.findChildViewById(rootView, id);
      if (olrOverpaid == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.wvPreview;
      FrameLayout wvPreview = ViewBindings.findChildViewById(rootView, id);
      if (wvPreview == null) {
        break missingId;
      }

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

      id = R.id.btnAddPayment;
      MaterialButton btnAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPayment == null) {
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

      id = R.id.tutorialSend;
      // The three tutorial views and their three hint TextViews are looked up as separate IDs;
      // this class does not pair them.
      TutorialHintView tutorialSend = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSend == null) {
        break missingId;
      }

      id = R.id.tutorialPayment;
      TutorialHintView tutorialPayment = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPayment == null) {
        break missingId;
      }

      id = R.id.tutorialHistory;
      TutorialHintView tutorialHistory = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHistory == null) {
        break missingId;
      }

      id = R.id.tutorialHintSendAction;
      TextView tutorialHintSendAction = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintSendAction == null) {
        break missingId;
      }

      id = R.id.tutorialHintPaymentAction;
      TextView tutorialHintPaymentAction = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintPaymentAction == null) {
        break missingId;
      }

      id = R.id.tutorialHintHistory;
      TextView tutorialHintHistory = ViewBindings.findChildViewById(rootView, id);
      if (tutorialHintHistory == null) {
        break missingId;
      }

      id = R.id.scrollAnchor;
      // The last required lookup: reaching the return below means all twenty-four IDs were found.
      View scrollAnchor = ViewBindings.findChildViewById(rootView, id);
      if (scrollAnchor == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a LinearLayout or other root throws ClassCastException
      // here.
      return new FragmentInvoiceDetailsBinding((FrameLayout) rootView, nestedScrollView, primaryLabel, secondaryLabel, topRow, bottomRow, olrOverpaid, sendStatus, progressbar, webView, wvPreview, btnPreview, btnSend, btnShare, btnPrint, btnAddPayment, btnDuplicate, btnDelete, tutorialSend, tutorialPayment, tutorialHistory, tutorialHintSendAction, tutorialHintPaymentAction, tutorialHintHistory, scrollAnchor);
    }
    // id still holds the ID of the lookup that broke out, so the name in the message is that of
    // the first absent view in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
