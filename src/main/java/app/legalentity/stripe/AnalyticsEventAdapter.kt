package app.legalentity.stripe

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.util.ListenerSet
import f8.t_2
import j8.d_2

@Suppress("UNCHECKED_CAST")
class AnalyticsEventAdapter(val argument: Any): ListenerSet.Event<AnalyticsListener>, d_2<Any?, t_2<*>> {
    /**
     * Both casts are unchecked: argument must be a one-argument lambda returning a t_2, or this
     * throws ClassCastException at call time.
     */
    override fun apply(t: Any?): t_2<*> = (argument as (Any?) -> Any?).invoke(t) as t_2<*>
    /**
     * Used as a listener event, argument must instead be an EventTime; one instance serves only
     * one role.
     */
    override fun invoke(listener: AnalyticsListener) { DefaultAnalyticsCollector.r0(argument as AnalyticsListener.EventTime, listener) }
}
