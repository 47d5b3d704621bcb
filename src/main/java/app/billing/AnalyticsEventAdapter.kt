package app.billing

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import functions.Function

/**
 * eventTime must be an EventTime for invoke and a function returning Boolean for apply; a mismatch
 * throws ClassCastException.
 */
internal class AnalyticsEventAdapter(private val eventTime: Any?) : ListenerSet.Event<AnalyticsListener>, Function<Any?, Boolean> {
    override fun apply(p0: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        val function = this.eventTime as (Any?) -> Any?
        return function(p0) as Boolean
    }

    override fun invoke(p0: AnalyticsListener) {
        DefaultAnalyticsCollector.N(this.eventTime as AnalyticsListener.EventTime, p0)
    }
}
