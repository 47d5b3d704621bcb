/*
 * Binds the settings_currency_format layout, a LinearLayout root with two radio buttons, rowBefore
 * and rowAfter. bind finds both by id and builds the object only when both exist; otherwise it
 * throws a NullPointerException carrying the resource name of the first missing one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

public final class SettingsCurrencyFormatBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rowBefore;

  @NonNull
  public final RadioButton rowAfter;

  private SettingsCurrencyFormatBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rowBefore, @NonNull RadioButton rowAfter) {
    this.rootView = rootView;
    this.rowBefore = rowBefore;
    this.rowAfter = rowAfter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsCurrencyFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCurrencyFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_currency_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsCurrencyFormatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error path after the block names the view that was not
    // found, checked in the order rowBefore then rowAfter; if both are missing only rowBefore is
    // reported.
    missingId: {
      id = R.id.rowBefore;
      RadioButton rowBefore = ViewBindings.findChildViewById(rootView, id);
      if (rowBefore == null) {
        break missingId;
      }

      id = R.id.rowAfter;
      RadioButton rowAfter = ViewBindings.findChildViewById(rootView, id);
      if (rowAfter == null) {
        break missingId;
      }

      return new SettingsCurrencyFormatBinding((LinearLayout) rootView, rowBefore, rowAfter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
