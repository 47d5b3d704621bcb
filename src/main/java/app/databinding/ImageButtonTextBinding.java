/*
 * Gives typed access to an image, a button and a TextView inside a ConstraintLayout root, which is
 * also exposed as layout. bind finds the three children by numeric resource ids and throws a
 * NullPointerException naming the first absent one. Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ImageButtonTextBinding implements ViewBinding {

  /**
   * Same object as layout; the constructor fills both from one argument.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton button;

  /**
   * The root itself, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView text;

  public ImageButtonTextBinding(@NonNull AppCompatImageView image,
      @NonNull MaterialButton button, @NonNull ConstraintLayout layout,
      @NonNull TextView text) {
        this.rootView = layout;
    this.image = image;
    this.button = button;
    this.layout = layout;
    this.text = text;
  }

  @NonNull
  public static ImageButtonTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = 2131362232;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362235;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below
      // rootView; a root of another type throws ClassCastException here, after the image and
      // button checks have passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = 2131363465;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageButtonTextBinding(image, button, layout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_button_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
