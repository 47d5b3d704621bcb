/*
 * Holds one process-wide poster that sends runnables to the main looper through a handler kept in
 * its holder. getInstance uses double-checked locking on the volatile instance field, so
 * concurrent first callers get the same object. MainThreadExecutor reaches this handler holder
 * through that singleton.
 */
package app.executor;

import android.os.Looper;

public final class MainThreadPoster extends ExecutorBase {

    public static final MainThreadExecutor MAIN_EXECUTOR = new MainThreadExecutor();
    public static volatile MainThreadPoster instance       = null;

    public final HandlerHolder handlerHolder = new HandlerHolder();

    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public final void post(Runnable task) {
        HandlerHolder holder = handlerHolder;
        // The main-thread handler is created lazily on first use
        if (holder.mainHandler == null) {
            // The second null check under the holder's lock stops two threads that both saw null
            // from each building a handler.
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = HandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(task);
    }
}
