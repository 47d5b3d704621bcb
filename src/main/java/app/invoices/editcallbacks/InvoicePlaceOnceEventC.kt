/*
 * Tags analytics event properties by putting the key invoice with value place.
 */
package app.invoices.editcallbacks

import analytics.EventProperties

object InvoicePlaceOnceEventC : Function1<EventProperties, kotlin.Unit> {
  override fun invoke(it: EventProperties) {
    it.put("invoice", "place")
  }
}
