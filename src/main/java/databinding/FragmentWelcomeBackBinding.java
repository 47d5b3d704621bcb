/*
 * Binds the fragment_welcome_back layout, exposing its title and text views and the btnContinue
 * button on a LinearLayout root. bind resolves title, then text, then btnContinue, and constructs
 * the binding only once all three are found. Otherwise the first missing id is reported in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class FragmentWelcomeBackBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Stores the views exactly as bind found them; the constructor is private, so bind is the only
   * path that supplies them.
   */
  private FragmentWelcomeBackBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView text, @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.title = title;
    this.text = text;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching, when requested, is the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBackBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block falls through to the throw below with id naming the failed lookup.
    // For example, a layout lacking btnContinue yields a message ending in id/btnContinue.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new FragmentWelcomeBackBinding((LinearLayout) rootView, title, text, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
