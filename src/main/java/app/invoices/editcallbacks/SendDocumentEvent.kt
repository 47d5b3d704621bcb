/*
 * An analytics properties block that sets "invoice" to "document"; other files import it under
 * aliases.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object SendDocumentEvent : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties["invoice"] = "document"
    }
}
