/*
 * Inflates the icon_edit layout and exposes an AppCompatImageView, a MaterialButton and an
 * AppCompatEditText under its ConstraintLayout root. bind requires them in the order icon, button,
 * edit text and throws a NullPointerException naming the first absent id. The inflate overloads
 * inflate and then call bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class IconEditBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;
    public final MaterialButton actionButton;
    public final AppCompatEditText editText;
    public final AppCompatImageView iconView;

    /**
     * Parameter order is icon, button, edit text, as in bind, which differs from the field order
     * above.
     */
    public IconEditBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, MaterialButton materialButton, AppCompatEditText appCompatEditText) {
        this.rootView = constraintLayout;
        this.iconView = appCompatImageView;
        this.actionButton = materialButton;
        this.editText = appCompatEditText;
    }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is handed to the inflater for layout params, with attach off, and the root is added
    // to it below when attachToParent is true. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconEditBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(rootView, id);
      if (appCompatEditText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IconEditBinding((ConstraintLayout) rootView, appCompatImageView, materialButton, appCompatEditText);
    }
    // Example: with the icon found but R.id.actionButton absent, the edit text is never checked
    // and the message names actionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
