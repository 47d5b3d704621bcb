/*
 * A shared analytics property block that puts estimate=document.
 */
package app.estimate.edit

import analytics.EventProperties

val estimateDocumentEvent: EventProperties.() -> Unit = {
    put("estimate", "document")
}
