package app.fragment.results

import analytics.EventProperties

object PlusSelectedEvent : (EventProperties) -> Unit {

    override fun invoke(eventProperties: EventProperties) {
        // Tags the event with value "estimate" under key "type": the plus menu's estimate item.
        eventProperties.put("estimate", "type")
    }
}
