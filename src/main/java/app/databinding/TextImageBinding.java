package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor takes the image first but sets text first; the root is not kept.
 */
public final class TextImageBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatImageView image;

  public TextImageBinding(@NonNull AppCompatImageView image, @NonNull AppCompatTextView text,
      @NonNull ConstraintLayout rootView) {
    this.text = text;
    this.image = image;
  }

}
