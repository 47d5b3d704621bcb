/*
 * Inflates the empty layout and wraps its root, which must be a FrameLayout, without looking up
 * any children. bind only casts, so it cannot fail with the missing-view error the other bindings
 * throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;

  public EmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    // A root of any other type than FrameLayout fails here with ClassCastException.
    return new EmptyBinding((FrameLayout) rootView);
  }
}
