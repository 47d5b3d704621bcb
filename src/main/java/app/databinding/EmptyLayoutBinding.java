package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields, so it exposes no views.
 */
public final class EmptyLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;

    public EmptyLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EmptyLayoutBinding inflate(LayoutInflater layoutInflater) {
        return new EmptyLayoutBinding(new FrameLayout(layoutInflater.getContext()));
    }
}
