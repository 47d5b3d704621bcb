package app.layout;

import providers.Provider2;

public final class DelegateProvider<T> implements Provider2<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider2<T> delegate;

    public volatile Object instance = UNINITIALIZED;

    @Override
    public final T get() {
        Object result = this.instance;
        // instance starts as UNINITIALIZED, so until a value is stored this branch asks the
        // delegate.
        if (result == UNINITIALIZED) {
            // No locking: the delegate is released after the first successful call.
            Provider2<T> current = this.delegate;
            // A null delegate means another call already finished, so the stored instance is
            // returned.
            if (current == null) {
                return (T) this.instance;
            }

            // Two threads can both reach this point and call the delegate, because nothing here
            // holds a lock.
            Object value = current.get();
            this.instance = value;
            this.delegate = null;
            return (T) value;
        }

        return (T) result;
    }
}
