/*
 * The contract each analytics backend implements: setup with an error callback, the user id,
 * events, typed user properties, and the user's identity as JSON.
 */
package analytics

import io.reactivex.rxjava3.core.Maybe
import org.json.JSONObject

/**
 * One analytics system behind AnalyticsHub (Amplitude, Firebase, AppsFlyer).
 */
interface AnalyticsListener2 {
    fun initialize(errorHandler: (Throwable) -> Unit)
    fun setUserId(userId: String)
    fun trackEvent(event: AnalyticEvent)
    fun trackPredefinedEvent(props: EventProperties)
    fun setUserProperty(key: String, value: String)
    fun setUserPropertyOnce(key: String, value: String)
    /**
     * Unlike the string and boolean setters, both int setters take the value before the key.
     */
    fun setIntProperty(value: Int, key: String)
    fun setOnceIntProperty(value: Int, key: String)
    fun setBooleanProperty(key: String, value: Boolean)
    fun getUserIdentity(): Maybe<JSONObject>
}
