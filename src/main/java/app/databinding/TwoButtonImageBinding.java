package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import app.compose.dialog.ComposeDialogs;

/**
 * Binding for a layout with two buttons and two images, rooted in a ConstraintLayout.
 */
public final class TwoButtonImageBinding implements ViewBinding {
    public final AppCompatImageView imageView;
    public final MaterialButton firstButton;
    public final ImageView secondImageView;
    public final MaterialButton secondButton;
    public final ConstraintLayout rootLayout;

    public TwoButtonImageBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, AppCompatImageView appCompatImageView, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.imageView = appCompatImageView;
        this.secondImageView = imageView2;
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root view.
     */
    public static TwoButtonImageBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131558582, (ViewGroup) null, false);
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131362157;
        MaterialButton firstButton = (MaterialButton) ComposeDialogs.findViewByIdRecursive(2131362157, view);
        if (firstButton != null) {
            i = 2131362203;
            MaterialButton secondButton = (MaterialButton) ComposeDialogs.findViewByIdRecursive(2131362203, view);
            if (secondButton != null) {
                i = 2131362232;
                AppCompatImageView imageView = (AppCompatImageView) ComposeDialogs.findViewByIdRecursive(2131362232, view);
                if (imageView != null) {
                    i = 2131363169;
                    ImageView secondImageView = (ImageView) ComposeDialogs.findViewByIdRecursive(2131363169, view);
                    if (secondImageView != null) {
                        i = 2131363308;
                        // The inner layout and the text view are looked up only so a missing view
                        // fails early; neither is kept in the binding.
                        ConstraintLayout innerLayout = (ConstraintLayout) ComposeDialogs.findViewByIdRecursive(2131363308, view);
                        if (innerLayout != null) {
                            i = 2131363465;
                            AppCompatTextView textView = (AppCompatTextView) ComposeDialogs.findViewByIdRecursive(2131363465, view);
                            if (textView != null) {
                                // The cast assumes the inflated root is a ConstraintLayout and
                                // throws ClassCastException otherwise.
                                return new TwoButtonImageBinding((ConstraintLayout) view, firstButton, secondButton, imageView, secondImageView);
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; i then names that view's id in the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
