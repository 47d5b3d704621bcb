package app.viewmodel

import android.os.Looper

/**
 * A view model's stream of one-shot events (navigate, show a message): each event reaches the
 * first observer once. On the main thread an event is delivered at once, so two events sent in a
 * row both arrive; from another thread it is posted.
 */
class EventFlow<T> : SingleLiveEvent<T>() {
    fun send(event: T) = if (Looper.myLooper() == Looper.getMainLooper()) setValue(event) else postValue(event)

    fun publish(event: T) = send(event)

    fun post(event: T) = send(event)

    fun emit(event: T) = send(event)
}
