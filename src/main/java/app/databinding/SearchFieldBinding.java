package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import saldo.utils.view.ClearFocusEditText;

/**
 * Holds image, button and search field; the ConstraintLayout root is not kept.
 */
public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ClearFocusEditText searchField;

  public SearchFieldBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull MaterialButton button, @NonNull ClearFocusEditText searchField) {
    this.image = image;
    this.button = button;
    this.searchField = searchField;
  }

}
