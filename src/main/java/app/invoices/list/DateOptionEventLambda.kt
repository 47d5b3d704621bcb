/*
 * Adds the invoice type and the chosen date option to an analytics event's properties, naming
 * option codes 0 to 6.
 */
package app.invoices.list

import analytics.EventProperties

internal class DateOptionEventLambda(private val option: Int) : Function1<EventProperties, Unit> {
    override fun invoke(properties: EventProperties) {
        // Any code outside 0..6 gives null, which is put into the properties as is.
        val value = when (option) {
            0 -> "today"
            1 -> "this_week"
            2 -> "this_month"
            3 -> "days_7"
            4 -> "days_30"
            5 -> "all"
            6 -> "custom"
            else -> null
        }

        with(properties) {
            put(value, "date_option")
            put("invoice", "type")
        }
    }
}
