/*
 * Binds the integration screen layout into typed final fields: a LinearLayout root holding a close
 * button, a ProgressBar, a message TextView and a learn-more button. bind looks the four views up
 * in that order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class PayPalIntegrationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton learnMore;

  private PayPalIntegrationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton close, @NonNull ProgressBar loadingView, @NonNull TextView messageText, @NonNull MaterialButton learnMore) {
    this.rootView = rootView;
    this.close = close;
    this.loadingView = loadingView;
    this.messageText = messageText;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPalIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPalIntegrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true the next line adds it, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.pay_pal_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPalIntegrationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If messageText is missing, close and loadingView have been
    // found, the break leaves id at R.id.messageText, and learnMore is never checked.
    missingId: {
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.learnMore;
      MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException for any other root type.
      return new PayPalIntegrationBinding((LinearLayout) rootView, close, loadingView, messageText, learnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
