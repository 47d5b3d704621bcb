/*
 * Runnable that dispatches on kind: 0 runs ClientUpdateAdapter.runPending on the target, and any
 * other value calls onSuccess on it.
 */
package ui.ripple;

import io.intercom.android.sdk.IntercomStatusCallback;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public CallbackRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ClientUpdateAdapter.runPending((ClientUpdateAdapter) target);
                break;
            // Every non-zero kind lands here, so the target must be an IntercomStatusCallback or
            // the cast fails.
            default:
                ((IntercomStatusCallback) target).onSuccess();
                break;
        }
    }
}
