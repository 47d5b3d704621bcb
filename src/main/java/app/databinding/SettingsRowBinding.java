package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Icon, check box, toggle and text; the root is accepted but not stored.
 */
public final class SettingsRowBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final MaterialTextView text;

  public SettingsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatCheckBox checkBox,
      @NonNull SwitchCompat toggle, @NonNull MaterialTextView text) {
    this.icon = icon;
    this.checkBox = checkBox;
    this.toggle = toggle;
    this.text = text;
  }

}
