package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import b2.a_2;

import com.google.android.material.button.MaterialButton;

/**
 * Button plus edit text; the root layout is taken but not kept.
 */
public final class EditTextButtonBinding implements a_2 {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatEditText editText;

  public EditTextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppCompatEditText editText) {
    this.button = button;
    this.editText = editText;
  }

}
