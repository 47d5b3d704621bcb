/*
 * Only calls put on the given properties with "time tracker" and "type".
 */
package app.fragment.results

import analytics.EventProperties

object TimeTrackerEventSender : (EventProperties) -> Unit {

    override fun invoke(eventProperties: EventProperties) {
        eventProperties.put("time tracker", "type")
    }
}
