package app.billing

import io.reactivex.functions.Function

/**
 * eventTime must be a function returning Boolean; a mismatch throws ClassCastException.
 */
internal class AnalyticsEventAdapter(private val eventTime: Any?) : Function<Any?, Boolean> {
    override fun apply(p0: Any): Boolean {
        @Suppress("UNCHECKED_CAST")
        val function = this.eventTime as (Any?) -> Any?
        return function(p0) as Boolean
    }
}
