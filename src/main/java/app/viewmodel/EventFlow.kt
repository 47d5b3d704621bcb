package app.viewmodel

/**
 * A view model's stream of one-shot events (navigate, show a message): each event reaches the
 * first observer once. Events may be sent from any thread.
 */
class EventFlow<T> : SingleLiveEvent<T>() {
    fun send(event: T) = postValue(event)

    fun publish(event: T) = postValue(event)

    fun post(event: T) = postValue(event)
}
