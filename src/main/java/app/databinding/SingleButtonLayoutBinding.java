package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the single action button of a layout rooted in a ConstraintLayout; the root is not stored.
 */
public final class SingleButtonLayoutBinding implements ViewBinding {
    public final MaterialButton actionButton;

    public SingleButtonLayoutBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.actionButton = materialButton;
    }
}
