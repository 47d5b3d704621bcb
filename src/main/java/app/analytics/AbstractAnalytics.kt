package app.analytics

import analytics.AnalyticsListener2
import analytics.EventProperties
import org.json.JSONObject

/**
 * Base class in which every property setter and predefined event does nothing. Subclasses override
 * only what their provider supports.
 */
abstract class AbstractAnalytics : AnalyticsListener2 {
    @Suppress("UNCHECKED_CAST")
    override fun getUserIdentity(): f8.i_2<JSONObject> {
        return q8.b_2.c as f8.i_2<JSONObject>
    }

    override fun setBooleanProperty(key: String, value: Boolean) {}
    override fun setIntProperty(value: Int, key: String) {}
    override fun setOnceIntProperty(value: Int, key: String) {}
    override fun setUserProperty(key: String, value: String) {}
    override fun setUserPropertyOnce(key: String, value: String) {}
    override fun trackPredefinedEvent(props: EventProperties) {}
}
