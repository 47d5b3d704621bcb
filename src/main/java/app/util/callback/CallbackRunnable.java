/*
 * Adapts a Kotlin Function0 to Runnable: each run invokes the callback once and discards its
 * result.
 */
package app.util.callback;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {

    public final Function0 callback;

    public CallbackRunnable(Function0 function0) {
        this.callback = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.invoke();
    }
}
