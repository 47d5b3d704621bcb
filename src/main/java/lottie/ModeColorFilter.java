package lottie;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * PorterDuffColorFilter subclass that adds no behavior to color and mode.
 */
public final class ModeColorFilter extends PorterDuffColorFilter {

    public ModeColorFilter(int color, PorterDuff.Mode mode) {
        super(color, mode);
    }
}
