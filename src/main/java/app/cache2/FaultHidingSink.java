/*
 * Wraps a sink so that write, flush and close failures never reach the caller. Each IOException
 * sets hasErrors and is handed to onError instead. After the first failure, later writes no longer
 * reach the wrapped sink, but flush and close are still attempted, and each new failure calls
 * onError again.
 */
package app.cache2;

import java.io.EOFException;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import u9.H_2;
import u9.e_2;
import u9.n_2;

public final class FaultHidingSink extends n_2  {
    public final Function1<IOException, Unit> onError;

    public boolean hasErrors;

    public FaultHidingSink(H_2 sink, Function1<IOException, Unit> onError) {
        super(sink);
        this.onError = onError;
    }

    @Override
    public final void h0(e_2 source, long byteCount) throws EOFException {
        // Once an error has occurred, the bytes are passed to source.d(byteCount) instead of the
        // wrapped sink, so callers can keep writing without further exceptions.
        if (this.hasErrors) {
            source.d(byteCount);
        } else {
            try {
                super.h0(source, byteCount);
            } catch (IOException e) {
                this.hasErrors = true;
                this.onError.invoke(e);
            }

        }
    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }

    }

    @Override
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.hasErrors = true;
            this.onError.invoke(e);
        }

    }
}
