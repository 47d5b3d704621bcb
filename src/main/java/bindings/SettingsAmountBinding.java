/*
 * Binds the settings_amount layout, a LinearLayout root holding one RecyclerView. inflate creates
 * the layout and hands it to bind, which throws a NullPointerException naming rvAmounts if that
 * list is not found, so rvAmounts is never null on a built instance.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

public final class SettingsAmountBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAmounts;

  private SettingsAmountBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAmounts) {
    this.rootView = rootView;
    this.rvAmounts = rvAmounts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the root below gives it the parent's layout params while bind still
    // receives the root.
    View root = inflater.inflate(R.layout.settings_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvAmounts;
      RecyclerView rvAmounts = ViewBindings.findChildViewById(rootView, id);
      if (rvAmounts == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingsAmountBinding((LinearLayout) rootView, rvAmounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
