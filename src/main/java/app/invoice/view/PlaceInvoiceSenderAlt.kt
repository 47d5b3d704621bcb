package app.invoice.view

import analytics.EventProperties

internal object PlaceInvoiceSenderAlt : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        // Tags the event with place = invoice.
        props.put("invoice", "place")
    }
}
