/*
 * Generic one-method callback that LottieTask hands a success value or a failure Throwable.
 */
package lottie;

public interface LottieListener<T> {

    void onResult(T result);
}
