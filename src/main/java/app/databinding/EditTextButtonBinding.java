package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Button plus edit text; the root layout is taken but not kept.
 */
public final class EditTextButtonBinding implements ViewBinding {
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
