/*
 * Runs a Callable that yields a LottieResult, either at once on the calling thread or on a shared
 * cached thread pool, and stores the result exactly once. ResultNotifier then passes the value or
 * exception to the success or failure listeners on the main looper. A listener added after the
 * result is set is called immediately and is also kept. Listener registration and notification
 * both lock the task's monitor.
 */
package lottie;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class LottieTask<T> {

    /**
     * One cached pool shared by every task; it creates threads on demand and reuses idle ones.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final LinkedHashSet successListeners;
    public final LinkedHashSet failureListeners;
    public final Handler handler;
    /**
     * Volatile so a worker thread's write is visible on the main thread; null means no result yet.
     */
    public volatile LottieResult<T> result;

    public final class FutureResultTask extends FutureTask<LottieResult<T>> {

        public FutureResultTask(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        @Override
        public final void done() {
            LottieTask task = LottieTask.this;
            // A cancelled future has no result to read, so nothing is delivered.
            if (this.isCancelled()) {
                return;
            }
            try {
                // get() does not block because done() runs after completion; an exception from the
                // callable arrives wrapped in ExecutionException and becomes a failure result.
                LottieResult result = get();
                task.setResult(result);
            } catch (InterruptedException | ExecutionException e) {
                task.setResult(new LottieResult(e));
            }
        }
    }

    public LottieTask() {
        throw null;
    }

    /**
     * When z is false the callable runs on EXECUTOR. When z is true it runs synchronously here,
     * any Throwable becomes a failure result, and listeners added afterwards receive the result
     * straight away.
     */
    public LottieTask(Callable<LottieResult<T>> callable, boolean z) {
        this.successListeners = new LinkedHashSet(1);
        this.failureListeners = new LinkedHashSet(1);
        // Bound to the main looper so setResult can post notification there from worker threads.
        this.handler = new Handler(Looper.getMainLooper());
        this.result = null;
        if (!z) {
            EXECUTOR.execute(new FutureResultTask(callable));
            return;
        }
        try {
            setResult((LottieResult) callable.call());
        } catch (Throwable th) {
            setResult(new LottieResult(th));
        }
    }

    public final synchronized void addFailureListener(LottieListener lottieListener) {
        LottieResult<T> lottieResult = this.result;
        // If a failure is already stored, the new listener is called immediately on the calling
        // thread and then stored.
        if (lottieResult != null && lottieResult.exception != null) {
            lottieListener.onResult(this.result.exception);
        }
        this.failureListeners.add(lottieListener);
    }

    public final synchronized void addSuccessListener(LottieListener lottieListener) {
        LottieResult<T> lottieResult = this.result;
        // Same rule for success: a stored non-null value is delivered before the listener is
        // added.
        if (lottieResult != null && lottieResult.value != null) {
            lottieListener.onResult(this.result.value);
        }
        this.successListeners.add(lottieListener);
    }

    /**
     * A second call throws IllegalStateException, so each task delivers exactly one result.
     */
    public final void setResult(LottieResult<T> result) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        ResultNotifier notifier = new ResultNotifier(this);
        // On the main thread listeners are notified at once; otherwise notification is posted to
        // the main looper, so listeners run there, not on the worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifier.run();
        } else {
            this.handler.post(notifier);
        }
    }
}
