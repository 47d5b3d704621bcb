package app.databinding;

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
import app.compose.dialog.ComposeDialogs;

/**
 * Binding for a layout with an image, a linear layout, a content area and a web view.
 */
public final class WebViewLayoutBinding implements ViewBinding {
    public final AppCompatImageView imageView;
    public final LinearLayout linearLayout;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final WebView webView;

    /**
     * The first argument becomes both rootLayout and, from inflate, contentLayout too, since
     * inflate passes the root view twice.
     */
    public WebViewLayoutBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, ConstraintLayout constraintLayout2, WebView webView2) {
        this.rootLayout = constraintLayout;
        this.imageView = appCompatImageView;
        this.linearLayout = linearLayout2;
        this.contentLayout = constraintLayout2;
        this.webView = webView2;
    }

    /**
     * Inflates without a parent, so layout params from a container are not applied; the caller
     * attaches the root itself.
     */
    public static WebViewLayoutBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131558513, (ViewGroup) null, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131362132;
        AppCompatImageView imageView = (AppCompatImageView) ComposeDialogs.findViewByIdRecursive(2131362132, view);
        if (imageView != null) {
            i = 2131362804;
            LinearLayout linearLayout = (LinearLayout) ComposeDialogs.findViewByIdRecursive(2131362804, view);
            if (linearLayout != null) {
                // The cast assumes the layout root is a ConstraintLayout and throws
                // ClassCastException otherwise.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = 2131363308;
                // The inner layout, text views below are looked up only to require that they
                // exist; they are not kept in the binding.
                ConstraintLayout innerLayout = (ConstraintLayout) ComposeDialogs.findViewByIdRecursive(2131363308, view);
                if (innerLayout != null) {
                    i = 2131363409;
                    MaterialTextView materialTextView = (MaterialTextView) ComposeDialogs.findViewByIdRecursive(2131363409, view);
                    if (materialTextView != null) {
                        i = 2131363465;
                        TextView textView = (TextView) ComposeDialogs.findViewByIdRecursive(2131363465, view);
                        if (textView != null) {
                            i = 2131363557;
                            WebView webView = (WebView) ComposeDialogs.findViewByIdRecursive(2131363557, view);
                            if (webView != null) {
                                // The root view is passed for both layout slots, so contentLayout
                                // is the same object as rootLayout.
                                return new WebViewLayoutBinding(constraintLayout, imageView, linearLayout, constraintLayout, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; i still names the first missing view, so the
        // message points at that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
