package r9

import analytics.AnalyticsHub
import analytics.EventProperties
import javax.inject.Inject

/**
 * The app's analytics (AnalyticsHub) as the older screens call it: properties are put key first,
 * put("sku", sku).
 */
class AnalyticsCore @Inject constructor(private val hub: AnalyticsHub) {

    class Properties(private val properties: EventProperties) {
        fun put(key: String, value: Any?) = properties.put(value, key)
    }

    fun sendEvent(event: String, prop: Properties.() -> Unit = {}) = hub.sendEvent(event) { Properties(this).prop() }

    fun logEvent(event: String) = hub.sendEvent(event)
}
