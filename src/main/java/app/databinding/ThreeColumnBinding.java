package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon and three linear layouts; the root is not stored.
 */
public final class ThreeColumnBinding implements ViewBinding {
    public final AppCompatImageView iconView;
    public final LinearLayoutCompat secondLayout;
    public final LinearLayoutCompat thirdLayout;
    public final LinearLayoutCompat firstLayout;

    /**
     * The last LinearLayoutCompat argument becomes firstLayout, not thirdLayout, so argument order
     * differs from field names.
     */
    public ThreeColumnBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3) {
        this.iconView = appCompatImageView;
        this.secondLayout = linearLayoutCompat;
        this.thirdLayout = linearLayoutCompat2;
        this.firstLayout = linearLayoutCompat3;
    }
}
