/*
 * Immutable wrapper around one Android Context supplied at construction.
 */
package lottie;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
