/*
 * Binds the loading_page layout, whose root is a FrameLayout holding a WebView and a ProgressBar
 * named loadingPageView. bind looks up the web view and then the progress bar, and builds the
 * binding only when both are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

public final class LoadingPageBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar loadingPageView;

  private LoadingPageBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ProgressBar loadingPageView) {
    this.rootView = rootView;
    this.webView = webView;
    this.loadingPageView = loadingPageView;
  }

  /**
   * Returns the concrete FrameLayout type, narrowing ViewBinding's View return type, so callers
   * get it without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it;
    // addView below does the attach.
    View root = inflater.inflate(R.layout.loading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loadingPageView;
      ProgressBar loadingPageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPageView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings in this package, this cast requires a FrameLayout
      // root, else ClassCastException.
      return new LoadingPageBinding((FrameLayout) rootView, webView, loadingPageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
