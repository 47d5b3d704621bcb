/*
 * Resolves the views of the crop_view layout into final fields: a ConstraintLayout holding close,
 * done and rotate buttons and a CropImageView. Both inflate overloads end in bind, which returns
 * an instance only when all four views are found and otherwise throws, naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropViewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeIcon;

  @NonNull
  public final MaterialButton doneIcon;

  @NonNull
  public final MaterialButton rotateIcon;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Private so that every instance comes through bind with all four references non-null.
   */
  private CropViewBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeIcon, @NonNull MaterialButton doneIcon, @NonNull MaterialButton rotateIcon, @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.doneIcon = doneIcon;
    this.rotateIcon = rotateIcon;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.crop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, done, rotate, crop view; the first one that returns null
    // breaks here with id still set to it.
    missingId: {
      id = R.id.closeIcon;
      MaterialButton closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.doneIcon;
      MaterialButton doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.rotateIcon;
      MaterialButton rotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateIcon == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CropViewBinding((ConstraintLayout) rootView, closeIcon, doneIcon, rotateIcon, cropImageView);
    }
    // Reached only through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
