/*
 * Binds the rn_migration_support layout, a LinearLayout root with three OneLineEditRow fields
 * (emailRow, mobileRow, notesRow), a submit button and a loading indicator. Both inflate methods
 * end in bind, which looks up the five children in a fixed order. It builds the binding only when
 * all five are present; otherwise it throws, naming the first one it could not find.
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
import saldo.utils.view.OneLineEditRow;

public final class RnMigrationSupportBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OneLineEditRow emailRow;

  @NonNull
  public final OneLineEditRow mobileRow;

  @NonNull
  public final OneLineEditRow notesRow;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar loadingView;

  private RnMigrationSupportBinding(@NonNull LinearLayout rootView, @NonNull OneLineEditRow emailRow, @NonNull OneLineEditRow mobileRow, @NonNull OneLineEditRow notesRow, @NonNull MaterialButton submitButton, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.emailRow = emailRow;
    this.mobileRow = mobileRow;
    this.notesRow = notesRow;
    this.submitButton = submitButton;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RnMigrationSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RnMigrationSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rn_migration_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RnMigrationSupportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, emailRow first. If emailRow and notesRow were both absent, the
    // exception would name only emailRow, because the first null breaks out of the block.
    missingId: {
      id = R.id.emailRow;
      OneLineEditRow emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.mobileRow;
      OneLineEditRow mobileRow = ViewBindings.findChildViewById(rootView, id);
      if (mobileRow == null) {
        break missingId;
      }

      id = R.id.notesRow;
      OneLineEditRow notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new RnMigrationSupportBinding((LinearLayout) rootView, emailRow, mobileRow, notesRow, submitButton, loadingView);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // it throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
