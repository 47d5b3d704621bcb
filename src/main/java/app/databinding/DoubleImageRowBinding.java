package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import saldo.utils.view.TwoLineRowSimple;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two icons and a two-line row, with the root kept as rootLayout.
 */
public final class DoubleImageRowBinding implements ViewBinding {
    public final AppCompatImageView firstIconView;
    public final TwoLineRowSimple rowView;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView secondIconView;

    /**
     * The two icon arguments share a type, so swapping them compiles and exchanges firstIconView
     * and secondIconView.
     */
    public DoubleImageRowBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TwoLineRowSimple twoLineRowSimple) {
        this.rootLayout = constraintLayout;
        this.firstIconView = appCompatImageView;
        this.secondIconView = appCompatImageView2;
        this.rowView = twoLineRowSimple;
    }
}
