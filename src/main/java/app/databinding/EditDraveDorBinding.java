/*
 * Holds final references to the views of the edit_drave_dor layout: a WebView with two progress
 * bars, a preview button, five template buttons, six color image views, and a bottom bar with
 * close and save buttons. Both inflate overloads end in bind, which finds all eighteen child views
 * in a fixed order and builds the binding only when none is missing. A missing view stops the
 * lookups at that point and becomes a NullPointerException carrying its resource name. The order
 * of the checks therefore decides which id is reported when several are absent.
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

public final class EditDraveDorBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two ProgressBar fields; indicator and progressbar are bound from different ids, so code
   * must not swap them.
   */
  @NonNull
  public final ProgressBar indicator;

  @NonNull
  public final WebView wvPreview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final MaterialButton btnPreview;

  /**
   * The five template buttons are separate fields rather than an array, so code handling all of
   * them must name each one.
   */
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

  /**
   * The six color views are likewise separate ImageView fields, color1 through color6, each with
   * its own id.
   */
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
  public final LinearLayout bottomBar;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * Private; its nineteen parameters are the root followed by the eighteen views, in the order
   * bind finds them.
   */
  private EditDraveDorBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar indicator, @NonNull WebView wvPreview, @NonNull ProgressBar progressbar, @NonNull MaterialButton btnPreview, @NonNull MaterialButton template1, @NonNull MaterialButton template2, @NonNull MaterialButton template3, @NonNull MaterialButton template4, @NonNull MaterialButton template5, @NonNull ImageView color1, @NonNull ImageView color2, @NonNull ImageView color3, @NonNull ImageView color4, @NonNull ImageView color5, @NonNull ImageView color6, @NonNull LinearLayout bottomBar, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.wvPreview = wvPreview;
    this.progressbar = progressbar;
    this.btnPreview = btnPreview;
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
    this.bottomBar = bottomBar;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDraveDorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means the root keeps no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDraveDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is consulted only for layout params; the manual addView below requires it to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_drave_dor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDraveDorBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so after a break it holds the id of the first missing view.
    int id;
    // Each check below breaks out of this labeled block on null, which skips the constructor call
    // entirely.
    missingId: {
      id = R.id.indicator;
      ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.wvPreview;
      WebView wvPreview = ViewBindings.findChildViewById(rootView, id);
      if (wvPreview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      MaterialButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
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

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout and throws ClassCastException otherwise; the
      // arguments follow the constructor's order exactly.
      return new EditDraveDorBinding((LinearLayout) rootView, indicator, wvPreview, progressbar, btnPreview, template1, template2, template3, template4, template5, color1, color2, color3, color4, color5, color6, bottomBar, btnClose, btnSave);
    }
    // Runs only after a break. For example, if template3 is absent, indicator through template2
    // were found and id holds template3's id, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
