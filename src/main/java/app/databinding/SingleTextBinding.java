/*
 * Wraps a layout whose root is itself an AppCompatTextView and exposes that one view under several
 * names; there are no child lookups.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {

  /**
   * Same object as primaryText and modalRow.
   */
  @NonNull
  private final AppCompatTextView rootView;
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /** The row the tax type list writes to: the layout's one text view. */
  @NonNull
  public final AppCompatTextView modalRow;

  /**
   * rootView, primaryText and modalRow all take the first argument; bind and the two-argument
   * inflate pass the same view twice, so secondaryText is that view too.
   */
  public SingleTextBinding(@NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
        this.rootView = primaryText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.modalRow = primaryText;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558695, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the text view itself, so it fills both fields.
    AppCompatTextView textView = (AppCompatTextView) root;
    return new SingleTextBinding(textView, textView);
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    return new SingleTextBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
  }
}
