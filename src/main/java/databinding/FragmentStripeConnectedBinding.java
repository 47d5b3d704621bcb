/*
 * Wraps the root LinearLayout of fragment_stripe_connected together with its close button and
 * tvStatus text view. inflate builds the view tree and passes it to bind, and the constructor then
 * looks up both children via find, which throws a NullPointerException naming the id when either
 * is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mivotor.invoices.R;

/** Binding of layout/fragment_stripe_connected.xml. */
public final class FragmentStripeConnectedBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageButton btnClose;

  @NonNull
  public final android.widget.TextView tvStatus;

  private FragmentStripeConnectedBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.btnClose = find(rootView, R.id.btnClose);
    this.tvStatus = find(rootView, R.id.tvStatus);
  }

  /**
   * findViewById also tests the root itself, so an id set on the root would match.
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
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStripeConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStripeConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root get layout params sized for that
    // parent.
    View root = inflater.inflate(R.layout.fragment_stripe_connected, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStripeConnectedBinding bind(@NonNull View rootView) {
    return new FragmentStripeConnectedBinding((android.widget.LinearLayout) rootView);
  }
}
