/*
 * Wraps sending the update_app analytics event in an RxJava Single that does the work on
 * subscription and emits true.
 */
package app.updateanalytics

import analytics.AnalyticsHub
import io.reactivex.Single as f_2

class UpdateActionAnalyticsEvent(val analyticsCore: AnalyticsHub) {
    fun track(s :String):f_2<Boolean>{
        return f_2.fromCallable(UpdateAppEventCallable(this, s))
    }
}
