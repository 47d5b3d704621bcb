/*
 * Base for analytics backends that gives the optional listener calls empty bodies, so a subclass
 * overrides only what its backend supports and the rest do nothing.
 */
package app.analytics

import analytics.AnalyticsListener2
import analytics.EventProperties
import io.reactivex.rxjava3.core.Maybe
import org.json.JSONObject

abstract class AbstractAnalytics : AnalyticsListener2 {
    /**
     * An empty Maybe means there is no identity to report.
     */
    override fun getUserIdentity(): Maybe<JSONObject> {
        return Maybe.empty()
    }

    override fun setBooleanProperty(key: String, value: Boolean) {}
    override fun setIntProperty(value: Int, key: String) {}
    override fun setOnceIntProperty(value: Int, key: String) {}
    override fun setUserProperty(key: String, value: String) {}
    override fun setUserPropertyOnce(key: String, value: String) {}
    override fun trackPredefinedEvent(props: EventProperties) {}
}
