/*
 * Adds estimate analytics properties: the date filter label for index 0–6 (null for any other
 * index) and a fixed estimate type.
 */
package app.estimates.ui

import analytics.EventProperties

class DateFilterAnalytics(private val filterIndex: Int) : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) {
        properties.put(when (filterIndex) {
            0 -> "today"
            1 -> "this_week"
            2 -> "this_month"
            3 -> "days_7"
            4 -> "days_30"
            5 -> "all"
            6 -> "custom"
            else -> null
        }, "date_option")
        properties.put("estimate", "type")
    }
}
