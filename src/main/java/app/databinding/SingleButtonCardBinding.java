package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the single action button of a card layout; the ConstraintLayout root is accepted but not
 * stored.
 */
public final class SingleButtonCardBinding implements ViewBinding {
    public final MaterialButton actionButton;

    public SingleButtonCardBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.actionButton = materialButton;
    }
}
