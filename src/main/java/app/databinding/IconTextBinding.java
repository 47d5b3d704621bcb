package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Icon and text only; no root view is passed or kept.
 */
public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public IconTextBinding(@NonNull ImageView icon, @NonNull AppCompatTextView text) {
    this.icon = icon;
    this.text = text;
  }

}
