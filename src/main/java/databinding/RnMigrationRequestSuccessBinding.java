/*
 * Binds the rn_migration_request_success layout, a FrameLayout root holding one required button,
 * mainBtn. inflate inflates the layout and hands the root to bind, which finds mainBtn by id and
 * then either wraps both views or throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class RnMigrationRequestSuccessBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton mainBtn;

  private RnMigrationRequestSuccessBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton mainBtn) {
    this.rootView = rootView;
    this.mainBtn = mainBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnMigrationRequestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnMigrationRequestSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is passed here only for layout params; the next step adds the view
    // to it when attachToParent is true.
    View root = inflater.inflate(R.layout.rn_migration_request_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnMigrationRequestSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainBtn;
      MaterialButton mainBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example when bind
      // is called on some other view.
      return new RnMigrationRequestSuccessBinding((FrameLayout) rootView, mainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
