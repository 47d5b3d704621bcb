package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import b2.a_2;

/**
 * Holds the single action button of a card layout; the ConstraintLayout root is accepted but not
 * stored.
 */
public final class SingleButtonCardBinding implements a_2 {
    public final MaterialButton actionButton;

    public SingleButtonCardBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.actionButton = materialButton;
    }
}
