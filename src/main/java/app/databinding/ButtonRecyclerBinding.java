package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Exposes a button and a list; the root layout is taken but not stored.
 */
public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView list;

  public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull RecyclerView list) {
    this.button = button;
    this.list = list;
  }

}
