package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.mivotor.invoices.view.FingerLine;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two buttons, an icon and a FingerLine; the root is not stored.
 */
public final class FingerLineRowBinding implements ViewBinding {
    public final MaterialButton firstButton;
    public final FingerLine fingerLine;
    public final AppCompatImageView iconView;
    public final MaterialButton secondButton;

    /**
     * Argument order is button, icon, button, FingerLine, which differs from field declaration
     * order.
     */
    public FingerLineRowBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, AppCompatImageView appCompatImageView, MaterialButton materialButton2, FingerLine fingerLine2) {
        this.firstButton = materialButton;
        this.iconView = appCompatImageView;
        this.secondButton = materialButton2;
        this.fingerLine = fingerLine2;
    }
}
