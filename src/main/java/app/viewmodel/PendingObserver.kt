package app.viewmodel

import androidx.lifecycle.Observer

/**
 * A [Observer] that delivers a single pending event at a time.
 *
 * When the value is set, the wrapped observer is notified and the [pending] state is reset
 * to `false`, so later notifications are ignored until a new value is set.
 */
class PendingObserver<T>(
    private val event: SingleLiveEvent<T>,
    private val observer: Observer<in T>
) : Observer<T> {

    override fun onChanged(t: T) {
        // The atomic swap lets only the first observer to run see this value; later observers and
        // redeliveries are skipped.
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
