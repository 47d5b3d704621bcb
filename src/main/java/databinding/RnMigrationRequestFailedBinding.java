/*
 * Binds the rn_migration_request_failed layout, whose root is a FrameLayout, to typed fields for
 * its continue button and progress bar. Callers get an instance from one of the two inflate
 * methods, which both end in bind, or by calling bind on a root they already hold. bind looks up
 * each child by id and builds the instance only when every one is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class RnMigrationRequestFailedBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final ProgressBar progressOverlay;

  /**
   * Private, so each instance comes from bind, which has already checked that every view is
   * non-null.
   */
  private RnMigrationRequestFailedBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton continueBtn, @NonNull ProgressBar progressOverlay) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.progressOverlay = progressOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnMigrationRequestFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnMigrationRequestFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done by hand below, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rn_migration_request_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnMigrationRequestFailedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so when a lookup returns null the break leaves it
    // naming the first missing view for the message below.
    missingId: {
      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      ProgressBar progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      return new RnMigrationRequestFailedBinding((FrameLayout) rootView, continueBtn, progressOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
