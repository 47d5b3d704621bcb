/*
 * Holds the outcome of a load: each constructor sets either a value or a Throwable and leaves the
 * other null.
 */
package lottie;

import java.util.Arrays;

public final class LottieResult<V> {

    public final V value;
    public final Throwable exception;

    public LottieResult(V value) {
        this.value = value;
        this.exception = null;
    }

    public LottieResult(Throwable exception) {
        this.exception = exception;
        this.value = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LottieResult)) {
            return false;
        }
        LottieResult lottieResult = (LottieResult) obj;
        V v = this.value;
        // Equal when this value is non-null and equals the other's value, or when both hold
        // exceptions with the same toString text. Two results holding neither are unequal unless
        // they are the same object.
        if (v != null && v.equals(lottieResult.value)) {
            return true;
        }
        Throwable th = this.exception;
        if (th != null && lottieResult.exception != null) {
            return th.toString().equals(lottieResult.exception.toString());
        }
        return false;
    }

    /**
     * Combines value and exception through Arrays.hashCode, which counts a null element as 0.
     */
    public final int hashCode() {
        V v = this.value;
        Throwable th = this.exception;
        return Arrays.hashCode(new Object[]{v, th});
    }
}
