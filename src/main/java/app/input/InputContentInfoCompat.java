/*
 * Wraps a platform InputContentInfo behind a marker interface. The API 25 implementation casts the
 * object it receives and forwards permission requests to it. Callers cast impl back to that
 * implementation to reach the platform object.
 */
package app.input;

import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

    public final InputContentInfoImpl impl;

    public InputContentInfoCompat(InputContentInfoApi25 impl) {
        this.impl = impl;
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        public final InputContentInfo inputContentInfo;

        public InputContentInfoApi25(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        public final void requestPermissionIfNeeded() {
            inputContentInfo.requestPermission();
        }
    }

    public interface InputContentInfoImpl {
    }
}
