package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Button, image, toggle and frame are kept; the ConstraintLayout root is not.
 */
public final class ButtonSwitchBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final FrameLayout frame;

  public ButtonSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatImageView image,
      @NonNull SwitchCompat toggle, @NonNull FrameLayout frame) {
    this.button = button;
    this.image = image;
    this.toggle = toggle;
    this.frame = frame;
  }

}
