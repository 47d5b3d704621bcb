/*
 * Inflates the frame layout and wraps its root FrameLayout. No children are looked up, so bind can
 * fail only through its cast.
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

public final class FrameBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;
    /**
     * frameLayout and the private rootView name the same FrameLayout, both set from the
     * constructor's single argument.
     */
    public final FrameLayout frameLayout;

    public FrameBinding(FrameLayout frameLayout2) {
        this.rootView = frameLayout2;
        this.frameLayout = frameLayout2;
    }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    // A root of any other type fails with ClassCastException.
    return new FrameBinding((FrameLayout) rootView);
  }
}
