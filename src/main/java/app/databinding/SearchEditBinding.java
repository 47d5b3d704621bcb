package app.databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, an action button and a text field; the root is accepted but not stored.
 */
public final class SearchEditBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final AppCompatEditText editText;
    public final AppCompatImageView iconView;

    public SearchEditBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, MaterialButton materialButton, AppCompatEditText appCompatEditText) {
        this.iconView = appCompatImageView;
        this.actionButton = materialButton;
        this.editText = appCompatEditText;
    }
}
