package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import saldo.utils.view.OneLineRow;

/**
 * A button and two rows; the ConstraintLayout root is not stored.
 */
public final class TwoRowsButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final OneLineRow firstRow;

  @NonNull
  public final OneLineRow secondRow;

  public TwoRowsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull OneLineRow firstRow,
      @NonNull OneLineRow secondRow) {
    this.button = button;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
  }

}
