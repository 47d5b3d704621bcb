package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * The container is kept, unlike most bindings here where the root is dropped.
 */
public final class LinearDividerTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  public LinearDividerTextBinding(@NonNull LinearLayout container,
      @NonNull View divider, @NonNull TextView label) {
    this.container = container;
    this.divider = divider;
    this.label = label;
  }

}
