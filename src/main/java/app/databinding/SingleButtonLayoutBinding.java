package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import b2.a_2;

/**
 * Holds the single action button of a layout rooted in a ConstraintLayout; the root is not stored.
 */
public final class SingleButtonLayoutBinding implements a_2 {
    public final MaterialButton actionButton;

    public SingleButtonLayoutBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.actionButton = materialButton;
    }
}
