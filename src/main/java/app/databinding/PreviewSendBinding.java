/*
 * Binds the preview_send layout, which holds close, edit and send buttons, a WebView for the
 * preview, and a loading panel with a title and a subtitle. inflate builds the layout and passes
 * it to bind. bind finds the seven views by id in declaration order and throws on the first one
 * missing. Because the constructor is private, bind is the only source of instances.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class PreviewSendBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * Only the WebView reference is held here; loading content into it is left to the caller.
   */
  @NonNull
  public final WebView wvPreview;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final TextView loadingSubtitle;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private PreviewSendBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull MaterialButton btnEdit, @NonNull MaterialButton btnSend, @NonNull WebView wvPreview, @NonNull LinearLayout loadingView, @NonNull TextView loadingTitle, @NonNull TextView loadingSubtitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnSend = btnSend;
    this.wvPreview = wvPreview;
    this.loadingView = loadingView;
    this.loadingTitle = loadingTitle;
    this.loadingSubtitle = loadingSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; the parent, if given, only shapes the root's layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.preview_send, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSendBinding bind(@NonNull View rootView) {
    int id;
    // Searches btnClose first and loadingSubtitle last. For example, if wvPreview is missing, id
    // holds R.id.wvPreview at the break, and loadingView, loadingTitle and loadingSubtitle are not
    // looked up.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.wvPreview;
      WebView wvPreview = ViewBindings.findChildViewById(rootView, id);
      if (wvPreview == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.loadingSubtitle;
      TextView loadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingSubtitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed, and it is the only place the root is cast to
      // LinearLayout.
      return new PreviewSendBinding((LinearLayout) rootView, btnClose, btnEdit, btnSend, wvPreview, loadingView, loadingTitle, loadingSubtitle);
    }
    // The message carries the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
