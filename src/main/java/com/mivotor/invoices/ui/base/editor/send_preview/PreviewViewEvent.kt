/*
 * Lists the one-shot events the preview view model emits and PreviewEventHandler turns into
 * navigation, a snackbar or a dialog. The object events carry no data. The dialog events carry an
 * icon, text and button labels, and the action dialog also carries a callback.
 */
package com.mivotor.invoices.ui.base.editor.send_preview

sealed class PreviewViewEvent {

    object NotSentEvent : PreviewViewEvent()

    object DismissEvent : PreviewViewEvent()

    class ShowErrorEvent(val message: String) : PreviewViewEvent()

    object ShowProgressEvent : PreviewViewEvent()

    class ShowActionDialogEvent(
        val iconResId: Int,
        val text: String,
        val actionButtonText: String,
        val buttonText: String,
        val action: () -> Unit
    ) : PreviewViewEvent() {
        /**
         * A theme attribute id that the handler resolves against the context to style the dialog
         * icon.
         */
        val dialogStyle = 2130968644
    }

    class ShowDialogEvent(val iconResId: Int,
                          val text: String, val buttonText: String) :
        PreviewViewEvent() {
        val dialogStyle = 2130968644
    }
    object MessageSentEvent : PreviewViewEvent()

}
