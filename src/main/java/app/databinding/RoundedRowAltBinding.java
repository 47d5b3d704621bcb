package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import saldo.utils.view.RoundedImageView;
import saldo.utils.view.TwoLineRowSimple;

import androidx.viewbinding.ViewBinding;

/**
 * Same shape as RoundedRowBinding: avatar, icon, two-line row and a stored root.
 */
public final class RoundedRowAltBinding implements ViewBinding {
    public final RoundedImageView avatarView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TwoLineRowSimple rowView;

    /**
     * Argument order is icon, avatar, row after the root.
     */
    public RoundedRowAltBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RoundedImageView roundedImageView, TwoLineRowSimple twoLineRowSimple) {
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.avatarView = roundedImageView;
        this.rowView = twoLineRowSimple;
    }
}
