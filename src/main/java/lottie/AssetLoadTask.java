/*
 * Callable that loads a Lottie animation from an app asset for a given view by calling
 * FragmentArgs.fromAsset with the view's context.
 */
package lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AssetLoadTask implements Callable {

    public final LottieAnimationView animationView;
    public final String assetName;

    public AssetLoadTask(LottieAnimationView animationView, String assetName) {
        this.animationView = animationView;
        this.assetName = assetName;
    }

    @Override
    public final Object call() {
        LottieAnimationView animationView = this.animationView;
        // When the view's q flag is true, the third argument is "asset_" plus the asset name, so
        // "intro.json" gives "asset_intro.json"; otherwise null is passed.
        if (animationView.q) {
            Context context = animationView.getContext();
            String str = this.assetName;
            HashMap cache = FragmentArgs.cache;
            return FragmentArgs.fromAsset(context, str, "asset_" + str);
        }
        return FragmentArgs.fromAsset(animationView.getContext(), this.assetName, null);
    }
}
