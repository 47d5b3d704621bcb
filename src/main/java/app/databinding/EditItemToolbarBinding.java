/*
 * Binds the edit_item_toolbar layout: a LinearLayout root holding a close button, a title text and
 * a save button. EditItemBinding calls bind on the view it finds under its toolbar id, and the
 * layout can also be inflated alone. bind resolves the three ids in order and throws, naming the
 * first absent one, before any instance is built.
 */
package app.databinding;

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

public final class EditItemToolbarBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTopBarClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton btnTopBarSave;

  private EditItemToolbarBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTopBarClose, @NonNull TextView title, @NonNull MaterialButton btnTopBarSave) {
    this.rootView = rootView;
    this.btnTopBarClose = btnTopBarClose;
    this.title = title;
    this.btnTopBarSave = btnTopBarSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_item_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run close, then title, then save, and that order decides which id the exception
      // names when more than one is absent.
      id = R.id.btnTopBarClose;
      MaterialButton btnTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.btnTopBarSave;
      MaterialButton btnTopBarSave = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a LinearLayout, but only after all
      // three lookups succeed.
      return new EditItemToolbarBinding((LinearLayout) rootView, btnTopBarClose, title, btnTopBarSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
