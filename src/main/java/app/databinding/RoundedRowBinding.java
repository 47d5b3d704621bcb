package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import saldo.utils.view.RoundedImageView;
import saldo.utils.view.TwoLineRowSimple;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a rounded avatar, an icon and a two-line row, with the root kept as rootLayout.
 */
public final class RoundedRowBinding implements ViewBinding {
    public final RoundedImageView avatarView;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TwoLineRowSimple rowView;

    /**
     * Argument order is icon, avatar, row after the root; both images are distinct types so a swap
     * would not compile.
     */
    public RoundedRowBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, RoundedImageView roundedImageView, TwoLineRowSimple twoLineRowSimple) {
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.avatarView = roundedImageView;
        this.rowView = twoLineRowSimple;
    }
}
