/*
 * Wraps a provider so its value is computed once and then cached. The static factories avoid
 * wrapping a value twice, and get uses a volatile fast path backed by a synchronized re-check.
 */
package app.layout;

import java.util.Objects;

import providers.Provider2;
import lazy.Lazy2;

public final class DoubleCheck<T> implements Provider2<T>, Lazy2<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;

    public volatile Provider2<T> provider;

    public DoubleCheck(Provider2<T> provider) {
        this.provider = provider;
    }

    /**
     * Returns the argument itself when it is already a Lazy2, such as an existing DoubleCheck, and
     * throws NullPointerException on a null argument.
     */
    public static <P extends Provider2<T>, T> Lazy2<T> a(P delegate) {
        if (delegate instanceof Lazy2) {
            return (Lazy2<T>) delegate;
        }
        return new DoubleCheck<T>(Objects.requireNonNull(delegate));
    }

    /**
     * Does the same for Provider2; the getClass call throws NullPointerException on null before
     * the instanceof check.
     */
    public static <P extends Provider2<T>, T> Provider2<T> b(P delegate) {
        delegate.getClass();
        if (delegate instanceof DoubleCheck) {
            return (Provider2<T>) delegate;
        }
        return new DoubleCheck<T>(delegate);
    }

    @Override
    public final T get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            // Double-checked locking: the provider is invoked at most once.
            synchronized (this) {
                Object value = this.instance;
                if (value == UNINITIALIZED) {
                    value = this.provider.get();
                    // Re-reads the field because provider.get can re-enter get on this thread,
                    // since the lock is reentrant, and store a value first. A result that is the
                    // same object is tolerated, and a different one throws.
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != value) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance + " & " + value
                                        + ". This is likely due to a circular dependency.");
                    }
                    this.instance = value;
                    this.provider = null;
                }

                return (T) value;
            }
        }

        return (T) result;
    }
}
