/*
 * Binds the select_signature layout, a FrameLayout root holding a close button, three TextView
 * options, a WebView and a ProgressBar. The inflate overloads inflate the layout and delegate to
 * bind. bind finds the six children by id, one after another, and returns a binding only when all
 * are present. Otherwise it throws NullPointerException with the resource name of the first absent
 * one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class SelectSignatureBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView uploadView;

  @NonNull
  public final TextView drawView;

  /**
   * Comes from the layout like the other fields; this class only hands it out and sets nothing on
   * it.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar loadingView;

  private SelectSignatureBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull TextView typeView, @NonNull TextView uploadView, @NonNull TextView drawView, @NonNull WebView webView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.typeView = typeView;
    this.uploadView = uploadView;
    this.drawView = drawView;
    this.webView = webView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached, and the parent argument affects only layout params.
    // attachToParent decides whether the root is then added with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.select_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSignatureBinding bind(@NonNull View rootView) {
    int id;
    // The block label and the local string below share the name missingId; Java keeps labels and
    // variables in separate namespaces, so both are legal.
    missingId: {
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.uploadView;
      TextView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.drawView;
      TextView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.webView;
      // findChildViewById is generic, so its result is taken as a WebView without a check of its
      // own; a view of another type under this id fails with ClassCastException at this
      // assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new SelectSignatureBinding((FrameLayout) rootView, btnTopBarClose, typeView, uploadView, drawView, webView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
