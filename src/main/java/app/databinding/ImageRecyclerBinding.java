package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Two ConstraintLayout parameters: the field keeps the last one, not the first.
 */
public final class ImageRecyclerBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootView;

  public ImageRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull RecyclerView list,
      @NonNull ConstraintLayout rootView_) {
    this.image = image;
    this.list = list;
    // The first rootView parameter is ignored.
    this.rootView = rootView_;
  }

}
