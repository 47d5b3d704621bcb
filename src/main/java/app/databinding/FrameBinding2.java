/*
 * Wraps a FrameLayout root with no child views. Two kinds of inflate reach it: one takes a numeric
 * layout id and only a parent, and the other uses R.layout.frame2 and goes through bind.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  public FrameBinding2(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Inflates without attaching and throws a NullPointerException with message rootView if
   * inflation yields null. It then casts to FrameLayout without calling bind.
   */
  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558698, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout view = (FrameLayout) root;
    return new FrameBinding2(view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding2 bind(@NonNull View rootView) {
    return new FrameBinding2((FrameLayout) rootView);
  }
}
