/*
 * Adds the single fixed estimate document property to analytics properties.
 */
package app.estimates.ui

import analytics.EventProperties

object DocumentAnalytics : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties.put("estimate", "document")
    }
}
