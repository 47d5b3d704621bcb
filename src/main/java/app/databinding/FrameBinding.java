package app.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a layout whose root is a FrameLayout.
 */
public final class FrameBinding implements ViewBinding {
    public final FrameLayout frameLayout;

    public FrameBinding(FrameLayout frameLayout2) {
        this.frameLayout = frameLayout2;
    }
}
