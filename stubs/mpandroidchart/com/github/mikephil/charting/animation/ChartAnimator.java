// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): only the members
// the app calls, drawing the given bars and slices on a Canvas.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/** Holds the animation phase (0..1) the renderers multiply values by. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            listener.onAnimationUpdate(a);
        });
        animator.start();
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
