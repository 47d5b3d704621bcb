/*
 * Binds the stripe_connecting layout, a FrameLayout root with the WebView wvOnboarding and a
 * loading ProgressBar. Unlike the other bindings here, bind only casts the root. The private
 * constructor resolves both children through find, which throws on the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mivotor.invoices.R;

/** Binding of layout/stripe_connecting.xml. */
public final class StripeConnectingBinding implements ViewBinding {

  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.webkit.WebView wvOnboarding;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  private StripeConnectingBinding(@NonNull android.widget.FrameLayout rootView) {
    this.rootView = rootView;
    this.wvOnboarding = find(rootView, R.id.wvOnboarding);
    this.loadingView = find(rootView, R.id.loadingView);
  }

  /**
   * Uses View.findViewById, which can also match rootView itself. Because of the unchecked cast, a
   * view of the wrong type only fails at the field assignment in the constructor.
   */
  @SuppressWarnings("unchecked")
  private static <V extends View> V find(View rootView, int id) {
    V view = (V) rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripeConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stripe_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeConnectingBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any missing child is reported.
    return new StripeConnectingBinding((android.widget.FrameLayout) rootView);
  }
}
