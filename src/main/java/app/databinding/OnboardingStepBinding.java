/*
 * Binds one onboarding step layout into fifteen typed final fields: a WebView with its
 * ProgressBar, five template buttons, six color image views, and preview and next buttons. inflate
 * inflates R.layout.onboarding_step and passes the root to bind. bind looks up every ID in field
 * order, and the first one it cannot find ends the call with a NullPointerException naming that
 * resource. The numbered views are separate fields, not an array, so code that treats them by
 * index has to gather them itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class OnboardingStepBinding implements ViewBinding {

  /**
   * bind casts the root to LinearLayout, so a layout with another root type fails with
   * ClassCastException even after all fifteen lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final MaterialButton template1;

  @NonNull
  public final MaterialButton template2;

  @NonNull
  public final MaterialButton template3;

  @NonNull
  public final MaterialButton template4;

  @NonNull
  public final MaterialButton template5;

  @NonNull
  public final ImageView color1;

  @NonNull
  public final ImageView color2;

  @NonNull
  public final ImageView color3;

  @NonNull
  public final ImageView color4;

  @NonNull
  public final ImageView color5;

  @NonNull
  public final ImageView color6;

  @NonNull
  public final MaterialButton btnPreview;

  @NonNull
  public final MaterialButton btnGoNext;

  private OnboardingStepBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull ProgressBar progressbar, @NonNull MaterialButton template1, @NonNull MaterialButton template2, @NonNull MaterialButton template3, @NonNull MaterialButton template4, @NonNull MaterialButton template5, @NonNull ImageView color1, @NonNull ImageView color2, @NonNull ImageView color3, @NonNull ImageView color4, @NonNull ImageView color5, @NonNull ImageView color6, @NonNull MaterialButton btnPreview, @NonNull MaterialButton btnGoNext) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressbar = progressbar;
    this.template1 = template1;
    this.template2 = template2;
    this.template3 = template3;
    this.template4 = template4;
    this.template5 = template5;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.btnPreview = btnPreview;
    this.btnGoNext = btnGoNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. If attachToParent is true, the add happens on the next lines, and parent
    // must then be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStepBinding bind(@NonNull View rootView) {
    int id;
    // Each view follows the same steps: set id, look the view up, break on null. As a result, id
    // always names the view whose lookup failed.
    missingId: {
      id = R.id.webView;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when the ID is absent.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.template1;
      MaterialButton template1 = ViewBindings.findChildViewById(rootView, id);
      if (template1 == null) {
        break missingId;
      }

      id = R.id.template2;
      MaterialButton template2 = ViewBindings.findChildViewById(rootView, id);
      if (template2 == null) {
        break missingId;
      }

      id = R.id.template3;
      MaterialButton template3 = ViewBindings.findChildViewById(rootView, id);
      if (template3 == null) {
        break missingId;
      }

      id = R.id.template4;
      MaterialButton template4 = ViewBindings.findChildViewById(rootView, id);
      if (template4 == null) {
        break missingId;
      }

      id = R.id.template5;
      MaterialButton template5 = ViewBindings.findChildViewById(rootView, id);
      if (template5 == null) {
        break missingId;
      }

      // The six colors are looked up after all five templates, so a missing template is reported
      // even if a color is missing too.
      id = R.id.color1;
      ImageView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color2;
      ImageView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      ImageView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      ImageView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color5;
      ImageView color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color6;
      ImageView color6 = ViewBindings.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      MaterialButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnGoNext;
      MaterialButton btnGoNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGoNext == null) {
        break missingId;
      }

      return new OnboardingStepBinding((LinearLayout) rootView, webView, progressbar, template1, template2, template3, template4, template5, color1, color2, color3, color4, color5, color6, btnPreview, btnGoNext);
    }
    // Example: with template3 absent, webView, progressbar, template1 and template2 are found, and
    // the break leaves id at R.id.template3. The message ends with template3's resource name, and
    // template4 onward is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
