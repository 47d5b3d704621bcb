/*
 * Wraps a layout whose root is a single TextView and exposes that view as the root, as textView
 * and as secondTextView. Both build paths use that one view for every field, so no child lookup
 * can fail.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.mivotor.invoices.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;
    public final TextView secondTextView;
    public final TextView textView;

    /**
     * Both builders pass the same view twice, so secondTextView, textView and getRoot() are one
     * object.
     */
    public TextItemBinding(TextView textView2, TextView textView3) {
        this.rootView = textView2;
        this.textView = textView2;
        this.secondTextView = textView3;
    }

    /**
     * The two-argument overload inflates by numeric layout id against viewGroup without attaching.
     * Calls with three arguments reach the overload below instead.
     */
    public static TextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558682, viewGroup, false);
        if (view != null) {
            TextView textView = (TextView) view;
            return new TextItemBinding(textView, textView);
        }
        // Reached only if inflate returned null; the message is just "rootView".
        throw new NullPointerException("rootView");
    }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // A root that is not a TextView throws ClassCastException here.
    return new TextItemBinding((TextView) rootView, (TextView) rootView);
  }
}
