package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that prevents re-delivery of the same instance in case of
 * multiple watchers.
 *
 * Client could only consume the single event, after a value is set using [setValue].
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * All client subscribers will be notified, if the value is set, but exactly this value instance
     * will be delivered only to the first one. The rest of the clients should update themselves
     * mutually.
     */
    internal val pending = AtomicBoolean(false)

    /**
     * Registers an event [observer] with given [owner], where the observer will be notified only
     * when value was set.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner, PendingObserver(this, observer))

    /**
     * Sets the value and notifies observers.
     *
     * Once the value is consumed by the first client, it will become invalid.
     * In case of multiple subscribers, other client should mutually update the state.
     */
    override fun setValue(t: T?) {
        // Raised before super.setValue so the synchronous dispatch inside it already sees a
        // pending value.
        pending.set(true)

        // postValue also ends up here on the main thread, so posted values are marked pending as
        // well.
        super.setValue(t)
    }
}
