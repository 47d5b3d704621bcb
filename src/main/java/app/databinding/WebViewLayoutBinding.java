/*
 * Exposes a back image view, a LinearLayout, an inner ConstraintLayout and a WebView under a
 * ConstraintLayout root that is also named rootLayout. There are two builders. The one-argument
 * inflate uses numeric ids and requires six children, two of them (a MaterialTextView and a
 * TextView) checked only for presence. The three-argument inflate and bind use
 * R.layout.web_view_layout and require four. Both report the first missing child through a
 * NullPointerException carrying its resource name.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class WebViewLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    /**
     * Filled by bind from R.id.imageView, not from an id named after this field.
     */
    public final AppCompatImageView btnBack;
    public final LinearLayout linearLayout;
    public final ConstraintLayout rootLayout;
    /**
     * A child ConstraintLayout, distinct from rootLayout, which is the root itself.
     */
    public final ConstraintLayout contentLayout;
    public final WebView webView;

    /**
     * Argument order is root, back image, linear layout, inner layout, web view. The two
     * ConstraintLayout parameters share a type, so passing them swapped would compile.
     */
    public WebViewLayoutBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, ConstraintLayout constraintLayout2, WebView webView2) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout;
        this.btnBack = appCompatImageView;
        this.linearLayout = linearLayout2;
        this.contentLayout = constraintLayout2;
        this.webView = webView2;
    }

    public static WebViewLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and never attached. One-argument calls reach this method,
        // since the class has no other one-argument inflate.
        View view = layoutInflater.inflate(2131558513, (ViewGroup) null, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131362132;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362132);
        if (imageView != null) {
            i = 2131362804;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362804);
            if (linearLayout != null) {
                // The cast happens only after the first two children are found. With a wrongly
                // typed root and a missing later child, ClassCastException is thrown before the
                // missing-view error.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = 2131363308;
                ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363308);
                if (innerLayout != null) {
                    i = 2131363409;
                    // Required on this path but never stored; bind does not look it up at all.
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, 2131363409);
                    if (materialTextView != null) {
                        i = 2131363465;
                        // Likewise a presence check only, and absent from bind's list.
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363465);
                        if (textView != null) {
                            i = 2131363557;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131363557);
                            if (webView != null) {
                                return new WebViewLayoutBinding(constraintLayout, imageView, linearLayout, innerLayout, webView);
                            }
                        }
                    }
                }
            }
        }
        // Example: with the back image, linear layout and inner layout present but the
        // MaterialTextView missing, i holds the fourth id and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. The root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.web_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The id name here is layout, while the field that receives this view is contentLayout.
      id = R.id.layout;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView2 = ViewBindings.findChildViewById(rootView, id);
      if (webView2 == null) {
        break missingId;
      }

      // Only the four stored views are required on this path. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new WebViewLayoutBinding((ConstraintLayout) rootView, appCompatImageView, linearLayout2, constraintLayout2, webView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
