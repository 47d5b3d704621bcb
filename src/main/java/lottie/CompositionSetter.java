/*
 * Success listener that takes a loaded composition and installs it on the LottieAnimationView
 * given at construction.
 */
package lottie;

import com.airbnb.lottie.LottieAnimationView;

public final class CompositionSetter implements LottieListener {

    public final LottieAnimationView view;

    public CompositionSetter(LottieAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onResult(Object obj) {
        // The cast assumes the task delivers a LottieComposition; any other type throws
        // ClassCastException.
        LottieComposition composition = (LottieComposition) obj;
        LottieAnimationView lottieAnimationView = this.view;
        lottieAnimationView.setComposition(composition);
    }
}
