/*
 * Binds the choose_image layout's four TextViews behind a LinearLayout root. inflate inflates the
 * layout, adds it to the parent only when asked, and passes the root to bind, which looks the
 * views up in field order and either returns a binding whose fields are all non-null or throws
 * naming the first id it could not find; the private constructor leaves bind as the only way to
 * create one.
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
import com.mivotor.invoices.R;

public final class ChooseImageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * The four text rows are plain TextViews; this class attaches no click handling.
   */
  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvChooseFromRecentFiles;

  @NonNull
  public final TextView tvChooseFromGallery;

  @NonNull
  public final TextView tvDelete;

  private ChooseImageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTakePhoto, @NonNull TextView tvChooseFromRecentFiles, @NonNull TextView tvChooseFromGallery, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvTakePhoto = tvTakePhoto;
    this.tvChooseFromRecentFiles = tvChooseFromRecentFiles;
    this.tvChooseFromGallery = tvChooseFromGallery;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached, so the returned view is
    // the layout's root.
    View root = inflater.inflate(R.layout.choose_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is tvTakePhoto, tvChooseFromRecentFiles, tvChooseFromGallery, tvDelete; the
    // first null breaks out with id still set to that view.
    missingId: {
      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tvChooseFromRecentFiles;
      TextView tvChooseFromRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFromRecentFiles == null) {
        break missingId;
      }

      id = R.id.tvChooseFromGallery;
      TextView tvChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ChooseImageBinding((LinearLayout) rootView, tvTakePhoto, tvChooseFromRecentFiles, tvChooseFromGallery, tvDelete);
    }
    // If tvDelete alone is missing, the three earlier lookups pass and the message ends in
    // id/tvDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
