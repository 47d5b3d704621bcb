/*
 * Binds the edit_send layout: a back ImageButton, three OneLineEditRow inputs and a save
 * MaterialButton under a LinearLayout root. inflate creates the tree, adds it to a parent when
 * asked, and hands it to bind. bind looks up the five ids in order and constructs the binding only
 * when all are present; otherwise it throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import saldo.utils.view.OneLineEditRow;

public final class EditSendBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton here, whereas the close and save controls in the neighbouring bindings are
   * MaterialButtons, so code written for those does not carry over unchanged.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final OneLineEditRow titleInput;

  @NonNull
  public final OneLineEditRow bodyInput;

  @NonNull
  public final OneLineEditRow signatureInput;

  @NonNull
  public final MaterialButton btnSave;

  private EditSendBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack, @NonNull OneLineEditRow titleInput, @NonNull OneLineEditRow bodyInput, @NonNull OneLineEditRow signatureInput, @NonNull MaterialButton btnSave) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.titleInput = titleInput;
    this.bodyInput = bodyInput;
    this.signatureInput = signatureInput;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.edit_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.titleInput;
      OneLineEditRow titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.bodyInput;
      OneLineEditRow bodyInput = ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = R.id.signatureInput;
      OneLineEditRow signatureInput = ViewBindings.findChildViewById(rootView, id);
      if (signatureInput == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      return new EditSendBinding((LinearLayout) rootView, btnBack, titleInput, bodyInput, signatureInput, btnSave);
    }
    // Reached only through a break, with id left on the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
