/*
 * Gives typed access to an icon, a checkbox, a SwitchCompat toggle and a MaterialTextView in the
 * settings_row layout under a ConstraintLayout root. bind needs all four, both the checkbox and
 * the toggle included, so a layout lacking either fails with a NullPointerException naming it.
 * Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class SettingsRowBinding implements ViewBinding {

  /**
   * From bind's cast; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Required by bind alongside toggle.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final MaterialTextView text;

  public SettingsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatCheckBox checkBox,
      @NonNull SwitchCompat toggle, @NonNull MaterialTextView text) {
        this.rootView = rootView;
    this.icon = icon;
    this.checkBox = checkBox;
    this.toggle = toggle;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SettingsRowBinding((ConstraintLayout) rootView, icon, checkBox, toggle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
