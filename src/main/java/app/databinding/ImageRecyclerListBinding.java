package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Like ImageRecyclerBinding, the stored root is the last constructor argument.
 */
public final class ImageRecyclerListBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootView;

  public ImageRecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RecyclerView list,
      @NonNull ConstraintLayout rootView_) {
    this.image = image;
    this.list = list;
    // The first rootView parameter is ignored.
    this.rootView = rootView_;
  }

}
