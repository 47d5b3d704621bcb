/*
 * Runnable that LottieTask.setResult runs directly or posts to the main looper to deliver the
 * stored result. A non-null value goes to every success listener. Otherwise the exception goes to
 * every failure listener, or is only logged when there are none. It locks the task, the same
 * monitor the add-listener methods use.
 */
package lottie;

import java.util.ArrayList;

import app.logging.LottieLogger;

public final class ResultNotifier implements Runnable {

    public final LottieTask task;

    public ResultNotifier(LottieTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Does nothing if the task has no result yet.
        LottieResult lottieResult = this.task.result;
        if (lottieResult != null) {
            Object obj = lottieResult.value;
            if (obj != null) {
                LottieTask task = this.task;
                synchronized (task) {
                    // Iterating over a copy keeps a listener that registers another listener
                    // during its callback from causing ConcurrentModificationException; the
                    // monitor is reentrant, so that registration does not deadlock.
                    ArrayList<LottieListener> successListenersCopy =
                            new ArrayList<>(task.successListeners);
                    for (LottieListener listener : successListenersCopy) {
                        listener.onResult(obj);
                    }
                }
            } else {
                // A null value counts as failure even when exception is also null, in which case
                // failure listeners receive null.
                Throwable th = lottieResult.exception;
                LottieTask task2 = this.task;
                synchronized (task2) {
                    ArrayList<LottieListener> failureListenersCopy =
                            new ArrayList<>(task2.failureListeners);
                    // With no failure listener the error is only logged and not thrown.
                    if (failureListenersCopy.isEmpty()) {
                        LottieLogger.c("Lottie encountered an error but no failure listener was added:", th);
                    } else {
                        for (LottieListener listener : failureListenersCopy) {
                            listener.onResult(th);
                        }
                    }
                }
            }
        }
    }
}
