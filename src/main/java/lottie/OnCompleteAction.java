package lottie;

/**
 * No-argument callback for reporting completion.
 */
public interface OnCompleteAction {

    void onComplete();
}
