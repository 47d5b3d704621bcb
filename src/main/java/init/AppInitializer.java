/*
 * Runs Initializer components once each and keeps their results in a map. discoverComponents reads
 * a metadata Bundle and loads, as a class, each key whose value equals the androidx_startup string
 * resource. It keeps the classes that implement Initializer and runs each through
 * initializeComponent. That method builds a component reflectively and first runs its
 * dependencies, depth first. It then calls create with the application context and caches the
 * result, so later requests reuse it. A shared set of in-progress components detects dependency
 * cycles.
 */
package init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivotor.invoices.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tracing.Tracing;

public final class AppInitializer {

    /**
     * Guards creation of the shared instance.
     */
    public static final Object lock = new Object();
    /**
     * Volatile so a thread that sees the instance as non-null also sees it fully constructed.
     */
    public volatile static AppInitializer instance;
    public final Context context;
    public final HashSet<Class<? extends Initializer<?>>> discovered;
    public final HashMap<Class<?>, Object> initialized;

    public AppInitializer(@NonNull Context context) {
        // Keeps the application context rather than the one passed, and hands it to every create
        // call.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    /**
     * Double-checked locking: the outer check skips the lock once set, and the inner check stops
     * two threads that both saw null from each creating an instance. Context arguments after the
     * first call are ignored.
     */
    public static AppInitializer getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public void discoverComponents(@Nullable Bundle metadata) {
        String startupString = this.context.getString(R.string.androidx_startup);
        try {
            // A null Bundle discovers and initializes nothing.
            if (metadata != null) {
                HashSet<Class<?>> initializerKeys = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    if (startupString.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // Keys naming classes that do not implement Initializer are skipped; a key
                        // that names no loadable class aborts with InitializationException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component = (Class<? extends Initializer<?>>
                                    ) clazz;
                            this.discovered.add(component);
                        }
                    }
                }
                // Iterates every discovered class, including ones from earlier calls; already
                // initialized ones just return their cached result.
                for (Class<? extends Initializer<?>> component : discovered) {
                    initializeComponent(component, initializerKeys);
                }
            }
        } catch (ClassNotFoundException exception) {
            throw new InitializationException(exception);
        }
    }

    public Object initializeComponent(
            @NonNull Class<? extends Initializer<?>> component,
            @NonNull HashSet<Class<?>> initializing
    ) {
        try {
            if (Tracing.isEnabled()) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B on A. A and B enter the set, then B asks for A, which
            // is found here. The IllegalStateException is raised inside B's try, so it reaches the
            // caller wrapped in InitializationException.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result;
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Needs a declared no-argument constructor; failures here, in dependencies or
                    // in create are wrapped in InitializationException.
                    Constructor<? extends Initializer<?>> constructor = component.getDeclaredConstructor();
                    Initializer<?> instance = constructor.newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!initialized.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }
                    // Runs after every dependency, so their results are already in initialized
                    // when create is called.
                    result = instance.create(this.context);
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new InitializationException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
