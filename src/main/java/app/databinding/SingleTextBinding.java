package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Both fields may refer to one and the same view when built through inflate.
 */
public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  public SingleTextBinding(@NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflates without attaching to parent, so the caller decides when the view joins the
    // hierarchy.
    View root = inflater.inflate(2131558695, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the text view itself, so it fills both fields.
    AppCompatTextView textView = (AppCompatTextView) root;
    // Any change to one field's text therefore changes the other.
    return new SingleTextBinding(textView, textView);
  }
}
