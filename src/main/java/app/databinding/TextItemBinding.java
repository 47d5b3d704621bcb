package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is itself a TextView.
 */
public final class TextItemBinding implements ViewBinding {
    public final TextView secondTextView;
    public final TextView textView;

    public TextItemBinding(TextView textView2, TextView textView3) {
        this.textView = textView2;
        this.secondTextView = textView3;
    }

    public static TextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558682, viewGroup, false);
        if (view != null) {
            TextView textView = (TextView) view;
            // The root TextView is passed twice, so textView and secondTextView refer to the same
            // object.
            return new TextItemBinding(textView, textView);
        }
        // Thrown only if inflation yields null.
        throw new NullPointerException("rootView");
    }
}
