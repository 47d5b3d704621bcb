package app.databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons and a frame for a layout rooted in a ConstraintLayout.
 */
public final class ButtonPairFrameBinding implements ViewBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final FrameLayout frameLayout;

    /**
     * The root layout is accepted but not stored; only the three child views are kept as fields.
     */
    public ButtonPairFrameBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, FrameLayout frameLayout2) {
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.frameLayout = frameLayout2;
    }
}
