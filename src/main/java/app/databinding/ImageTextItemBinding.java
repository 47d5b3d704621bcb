package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.compose.dialog.ComposeDialogs;

/**
 * Holds an icon and a text view for a list item, with the root kept as rootLayout.
 */
public final class ImageTextItemBinding implements ViewBinding {
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView textView;

    /**
     * The root comes last here, unlike most bindings where it is the first argument.
     */
    public ImageTextItemBinding(AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.textView = appCompatTextView;
    }

    /**
     * The parent is used for layout params only; with attachToRoot false the view is not added to
     * it.
     */
    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558681, viewGroup, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131362758;
        AppCompatImageView iconView = (AppCompatImageView) ComposeDialogs.findViewByIdRecursive(2131362758, view);
        if (iconView != null) {
            i = 2131363366;
            AppCompatTextView textView = (AppCompatTextView) ComposeDialogs.findViewByIdRecursive(2131363366, view);
            if (textView != null) {
                // The cast assumes the item root is a ConstraintLayout.
                return new ImageTextItemBinding(iconView, textView, (ConstraintLayout) view);
            }
        }
        // Thrown when either child is absent; i names the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
