/*
 * Adds the property estimate with the value type to an analytics event's properties.
 */
package app.fragment.results

import analytics.EventProperties

internal object EstimateTypeEvent : (EventProperties) -> Unit {
	override fun invoke(it: EventProperties) {
		it.put("estimate", "type")
	}
}
