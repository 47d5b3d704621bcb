/*
 * A shared analytics property block that puts estimate=place.
 */
package app.estimate.edit

import analytics.EventProperties

val estimatePlaceEventSixth: EventProperties.() -> Unit = {
    put("estimate", "place")
}
