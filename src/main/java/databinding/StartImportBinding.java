/*
 * Binds the start_import layout, a LinearLayout root with two required buttons, btnImport and
 * btnScratch. inflate inflates the layout and hands the root to bind, which resolves both buttons
 * by id and throws if either is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;

public final class StartImportBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnImport;

  @NonNull
  public final MaterialButton btnScratch;

  private StartImportBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnImport, @NonNull MaterialButton btnScratch) {
    this.rootView = rootView;
    this.btnImport = btnImport;
    this.btnScratch = btnScratch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root has no layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartImportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartImportBinding bind(@NonNull View rootView) {
    int id;
    // btnImport is looked up first, so if both buttons are missing the exception names btnImport.
    missingId: {
      id = R.id.btnImport;
      MaterialButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnScratch;
      MaterialButton btnScratch = ViewBindings.findChildViewById(rootView, id);
      if (btnScratch == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new StartImportBinding((LinearLayout) rootView, btnImport, btnScratch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
