package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import b2.a_2;

/**
 * Icon and text only; no root view is passed or kept.
 */
public final class IconTextBinding implements a_2 {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public IconTextBinding(@NonNull ImageView icon, @NonNull AppCompatTextView text) {
    this.icon = icon;
    this.text = text;
  }

}
