/*
 * Binds a layout with a FrameLayout root and six children: a web view, a base LinearLayout, a back
 * button, a status text, a progress bar and a connect button. Both inflate overloads end in bind.
 * bind looks up the six children by ID in order and throws on the first absent one, so a returned
 * instance holds all six non-null. bind casts the root to FrameLayout, so the layout's root must
 * be one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class StripeIntegrationBinding implements ViewBinding {

  /**
   * Unlike the LinearLayout roots of the neighbouring bindings, this root is a FrameLayout, and
   * getRoot returns it as that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout baseView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final MaterialButton btnConnect;

  private StripeIntegrationBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull LinearLayout baseView, @NonNull MaterialButton btnBack, @NonNull TextView statusText, @NonNull ProgressBar loadingView, @NonNull MaterialButton btnConnect) {
    this.rootView = rootView;
    this.webView = webView;
    this.baseView = baseView;
    this.btnBack = btnBack;
    this.statusText = statusText;
    this.loadingView = loadingView;
    this.btnConnect = btnConnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripeIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeIntegrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false applies its layout params without adding the
    // root. attachToParent true therefore needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.stripe_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeIntegrationBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the break carry the first absent view. For example, with
    // webView found and baseView absent, the message names baseView and the four later lookups are
    // skipped.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.baseView;
      LinearLayout baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // All six lookups have succeeded when this runs; only the root cast can still throw.
      return new StripeIntegrationBinding((FrameLayout) rootView, webView, baseView, btnBack, statusText, loadingView, btnConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
