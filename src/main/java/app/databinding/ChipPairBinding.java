package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * The image and text parameters are accepted but not stored; only the two chips are kept.
 */
public final class ChipPairBinding implements ViewBinding {
  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  public ChipPairBinding(@NonNull Chip firstChip, @NonNull Chip secondChip,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

}
