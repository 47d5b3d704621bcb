/*
 * A closed set of one-shot commands that the view model posts and that the fragment's handleEvent
 * switches over exhaustively.
 */
package com.mivotor.invoices.ui2.select_signature

sealed class Event {
    object CloseEvent : Event()
    class ErrorEvent(val error: Throwable) : Event()
    class FileSelectedEvent(val fileId: String) : Event()
    class DrawSignatureEvent(val place: String?) : Event()
    object PickImageEvent : Event()
    object ShowOptionsEvent : Event()
}
