package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views; the LinearLayout root is not stored.
 */
public final class TwoTextBinding implements ViewBinding {
    public final TextView firstTextView;
    public final TextView secondTextView;

    public TwoTextBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }
}
