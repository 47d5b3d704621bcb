/*
 * An executor that hands each runnable to the executor in the handler holder of the shared
 * MainThreadPoster singleton.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        MainThreadPoster.getInstance().handlerHolder.executor.execute(runnable);
    }
}
