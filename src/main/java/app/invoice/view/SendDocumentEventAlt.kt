package app.invoice.view

import analytics.EventProperties

internal object SendDocumentEventAlt : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        // Tags the event with invoice = document.
        props.put("invoice", "document")
    }
}
