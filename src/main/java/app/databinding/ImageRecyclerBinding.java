/*
 * Gives typed access to the image and RecyclerView of the image_recycler layout and to its
 * ConstraintLayout root, which is available as both rootView and layout. bind finds the two
 * children and throws a NullPointerException naming the first absent id. The inflate overloads end
 * in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView list;

  /**
   * Public, and the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * rootView and layout both come from rootView_; bind passes the same view for both root
   * parameters, so on that path they match the view given to bind.
   */
  public ImageRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RecyclerView list,
      @NonNull ConstraintLayout rootView_) {
    this.image = image;
    this.list = list;
    this.rootView = rootView_;
    this.layout = rootView_;
  }

  /** The photos screen's name for the root layout (tinted and raised with the toolbar). */
  @NonNull
  public final ConstraintLayout layout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRecyclerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ImageRecyclerBinding((ConstraintLayout) rootView, image, list, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
