package lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class RawResourceLoadTask implements Callable {

    public final LottieAnimationView animationView;
    public final int resId;

    public RawResourceLoadTask(LottieAnimationView animationView, int resId) {
        this.animationView = animationView;
        this.resId = resId;
    }

    @Override
    public final Object call() {
        LottieAnimationView animationView = this.animationView;
        // When animationView.q is set, the key comes from FragmentArgs.rawResCacheKey for resId.
        // Otherwise null is passed.
        if (animationView.q) {
            Context context = animationView.getContext();
            int resId = this.resId;
            return FragmentArgs.fromRawRes(context, resId, FragmentArgs.rawResCacheKey(resId, context));
        }
        return FragmentArgs.fromRawRes(animationView.getContext(), this.resId, null);
    }
}
