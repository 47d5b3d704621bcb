/*
 * Puts "estimate" and "document" into each event's properties when invoked.
 */
package app.estimate

import analytics.EventProperties

object EstimateDocumentEventLambdaC : (EventProperties) -> Unit {
  override fun invoke(event: EventProperties) {
    event.put("estimate", "document")
  }
}
