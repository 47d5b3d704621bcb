package app.invoice.view

import analytics.EventProperties

internal object SendDocumentEventAlt : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        // Tags the event with document = invoice.
        props.put("invoice", "document")
    }
}
