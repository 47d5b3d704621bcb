/*
 * Analytics property filler that sets the estimate key to place on every call.
 */
package app.estimate.edit

import analytics.EventProperties

object EstimatePlaceOnceEvent3 : Function1<EventProperties, Unit> {
    override fun invoke(properties: EventProperties) {
        properties.put("estimate", "place")
    }
}
