/*
 * Gives typed access to the icon and text views of the icon_text layout under a LinearLayout root.
 * The root is set by bind after the constructor runs. getRoot therefore returns it only for
 * bindings made through bind or inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import android.widget.LinearLayout;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {

  /**
   * Not final because bind writes it after construction; the constructor leaves it unset.
   */
  @NonNull
  private LinearLayout rootView;
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView text;

  public IconTextBinding(@NonNull ImageView icon, @NonNull AppCompatTextView text) {
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      IconTextBinding binding = new IconTextBinding(icon, text);
      // Without this step getRoot returns null; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      binding.rootView = (LinearLayout) rootView;
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
