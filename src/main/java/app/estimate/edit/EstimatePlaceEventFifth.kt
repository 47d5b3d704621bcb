/*
 * A shared analytics property block that puts estimate=place.
 */
package app.estimate.edit

import analytics.EventProperties

val estimatePlaceEventFifth: EventProperties.() -> Unit = {
    put("estimate", "place")
}
