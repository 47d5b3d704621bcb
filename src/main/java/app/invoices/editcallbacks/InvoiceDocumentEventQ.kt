/*
 * Tags analytics event properties by putting the key invoice with value document.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object InvoiceDocumentEventQ : Function1<EventProperties, kotlin.Unit> {
  override fun invoke(eventProperties: EventProperties) {
    eventProperties.put("invoice", "document")
  }
}
