/*
 * Startup component contract: create returns a non-null result, and dependencies names
 * Initializers that AppInitializer runs first.
 */
package init;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public interface Initializer<T> {

    @NonNull
    T create(@NonNull Context context);

    @NonNull
    List<Class<? extends Initializer<?>>> dependencies();
}
