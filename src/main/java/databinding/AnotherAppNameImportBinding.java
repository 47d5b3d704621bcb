/*
 * Gives typed access to the three views of the another_app_name_import layout. inflate builds the
 * layout and hands the root to bind. bind looks up the back button, the name field and the
 * continue button by id, and fails with the missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class AnotherAppNameImportBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final EditText etAppName;

  @NonNull
  public final MaterialButton btnContinue;

  private AnotherAppNameImportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnBack, @NonNull EditText etAppName, @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etAppName = etAppName;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnotherAppNameImportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnotherAppNameImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the layout params come from the parent while attaching happens
    // below; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.another_app_name_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnotherAppNameImportBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // which reaches the throw.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etAppName;
      EditText etAppName = ViewBindings.findChildViewById(rootView, id);
      if (etAppName == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new AnotherAppNameImportBinding((LinearLayout) rootView, btnBack, etAppName, btnContinue);
    }
    // getResourceName turns the numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
