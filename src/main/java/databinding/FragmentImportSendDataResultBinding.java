/*
 * Exposes the loadingView ProgressBar and the btnRetry and btnStartApp buttons of
 * R.layout.fragment_import_send_data_result alongside its LinearLayout root. Callers either
 * inflate or bind. bind finds the three children in order and constructs the binding only when
 * each is present, so its public fields are never null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class FragmentImportSendDataResultBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnStartApp;

  private FragmentImportSendDataResultBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnStartApp) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.btnRetry = btnRetry;
    this.btnStartApp = btnStartApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportSendDataResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportSendDataResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout's own root, which bind needs,
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_import_send_data_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportSendDataResultBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. If btnRetry is
    // absent, btnStartApp is never searched and the message names btnRetry.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnStartApp;
      MaterialButton btnStartApp = ViewBindings.findChildViewById(rootView, id);
      if (btnStartApp == null) {
        break missingId;
      }

      return new FragmentImportSendDataResultBinding((LinearLayout) rootView, loadingView, btnRetry, btnStartApp);
    }
    // getResourceName expands the integer id into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
