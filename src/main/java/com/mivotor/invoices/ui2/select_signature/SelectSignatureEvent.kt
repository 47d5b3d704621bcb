package com.mivotor.invoices.ui2.select_signature

/**
 * The signature screen's option events under the names the shared option handlers
 * (app.ui.bindings ActionLambda, SecondaryActionLambda, ButtonActionLambda, kind 0) use.
 * Opening the web signature hides the loading view; the web view itself shows through the
 * view model's web view mode.
 */
object SelectSignatureEvent {
    val OpenWebSignature: Event get() = Event.ShowOptionsEvent
    val PickImageEvent: Event get() = Event.PickImageEvent
    fun DrawSignatureEvent(place: String?): Event = Event.DrawSignatureEvent(place)
}
