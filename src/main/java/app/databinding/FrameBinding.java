package app.databinding;

import android.widget.FrameLayout;

import b2.a_2;

/**
 * Holds a layout whose root is a FrameLayout.
 */
public final class FrameBinding implements a_2 {
    public final FrameLayout frameLayout;

    public FrameBinding(FrameLayout frameLayout2) {
        this.frameLayout = frameLayout2;
    }
}
