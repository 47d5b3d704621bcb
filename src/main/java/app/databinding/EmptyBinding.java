package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Marker binding with no views: its root is an empty frame.
 */
public final class EmptyBinding implements ViewBinding {
    public final FrameLayout rootView;

    public EmptyBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EmptyBinding inflate(LayoutInflater layoutInflater) {
        return new EmptyBinding(new FrameLayout(layoutInflater.getContext()));
    }
}
