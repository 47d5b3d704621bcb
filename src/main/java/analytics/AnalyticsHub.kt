/*
 * Sends analytics events and user properties to every registered listener and logs each call
 * first. An event's properties are built in a fixed order: super properties first, then the
 * caller's block, then first_event, so a later step overwrites an earlier key. A private
 * preferences file holds per-event flags for first-time and send-once logic. Calls reach the
 * listeners only while optedOut is false, but the event flags are written either way.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.logging.AppLogger

@Suppress("MemberVisibilityCanBePrivate")
class AnalyticsHub(

    internal val context: Context,
    internal val systems: List<AnalyticsListener2>,
    val appVersion: String,
    internal val errorHandler: (Throwable) -> Unit,
) {

    // Opt out
    internal val optedOut: Boolean = false

    /**
     * Holds the is_first_ and _sent_flag keys for each event and the values saved by
     * setUserPropertyInt.
     */
    internal val prefs: SharedPreferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE)

    /**
     * Properties sent with every event (set with setSuperProperty).
     */
    internal val superProperties: LinkedHashMap<String, Any> = LinkedHashMap()

    internal fun setSuperProperty(key: String, value: Any) {
        superProperties[key] = value
    }

    internal fun sendEvent(event: String, prop: EventProperties.() -> Unit = EmptyPropertiesBlock) {
        val props = EventProperties()
        // Super properties go in first, so the caller's block can override any of them; put takes
        // the value before the key.
        superProperties.forEach { (key, value) -> props.put(value, key) }
        prop(props)
        val key = "is_first_$event"
        // An absent key reads as false, so the first call for an event gives first_event true and
        // saves the flag; two sends of "open" give true and then false.
        val isFirst = prefs.getBoolean(key, false)
        prefs.edit {
            putBoolean(key, true)
        }
        // This is added after the caller's block, so any first_event key the caller set is
        // overwritten.
        props.put(!isFirst, "first_event")
        AppLogger.debug("sendEvent. event: $event, props: $props")
        if (!optedOut) {
            // Each listener gets its own AnalyticEvent wrapper, but all of them share the same
            // props instance.
            systems.forEach { analyticsSystem -> analyticsSystem.trackEvent(AnalyticEvent(event, props)) }
        }
    }

    /**
     * Passing the alternate empty block means only the super properties and first_event are sent.
     */
    internal fun sendEventWithoutProps(event: String) = sendEvent(event, EmptyPropertiesBlockAlt)

    // The callers' other names for sendEvent
    internal fun logEvent(event: String, prop: EventProperties.() -> Unit = EmptyPropertiesBlock) = sendEvent(event, prop)
    internal fun track(event: String, prop: EventProperties.() -> Unit = EmptyPropertiesBlock) = sendEvent(event, prop)
    internal fun trackEvent(event: String, prop: EventProperties.() -> Unit = EmptyPropertiesBlock) = sendEvent(event, prop)
    internal fun logInputEvent(event: String, prop: EventProperties.() -> Unit = EmptyPropertiesBlock) = sendEvent(event, prop)

    internal fun sendEventOnce(event: String, prop: EventProperties.() -> Unit = EmptyPropertiesBlock) {
        val key = "${event}_sent_flag"
        if (!prefs.getBoolean(key, false)) {
            // The flag is saved before sendEvent, so later calls with the same event name skip
            // sending, even if this call was held back by optedOut.
            prefs.edit {
                putBoolean(key, true)
            }
            sendEvent(event, prop)
        }
    }

    @Suppress("SameParameterValue")
    internal fun setUserProperty(key: String, value: String) {
        AppLogger.debug("setUserProperty. key: $key, value: $value")
        if (!optedOut) {
            systems.forEach { analyticsSystem -> analyticsSystem.setUserProperty(key, value) }
        }
    }

    @Suppress("SameParameterValue")
    internal fun setUserPropertyInt(value: Int, key: String) {
        AppLogger.debug("setUserProperty. key: $key, value: $value")
        if (!optedOut) {
            systems.forEach { analyticsSystem -> analyticsSystem.setIntProperty(value, key) }
            // This is the only setter that also saves the value locally, under the same key, and
            // it does so only when not opted out.
            prefs.edit {
                putInt(key, value)
            }
        }
    }

    @Suppress("SameParameterValue")
    internal fun setUserPropertyBool(key: String, value: Boolean) {
        AppLogger.debug("setUserProperty. key: $key, value: $value")
        if (!optedOut) {
            systems.forEach { analyticsSystem -> analyticsSystem.setBooleanProperty(key, value) }
        }
    }

    @Suppress("SameParameterValue")
    internal fun setOnceUserProperty(key: String, value: String) {
        AppLogger.debug("setOnceUserProperty. key: $key, value: $value")
        if (!optedOut) {
            systems.forEach { analyticsSystem -> analyticsSystem.setUserPropertyOnce(key, value) }
        }
    }

    @Suppress("SameParameterValue")
    internal fun setOnceUserPropertyInt(value: Int, key: String) {
        AppLogger.debug("setOnceUserProperty. key: $key, value: $value")
        if (!optedOut) {
            systems.forEach { analyticsSystem -> analyticsSystem.setOnceIntProperty(value, key) }
        }
    }

}

/**
 * The hub's other names in the callers.
 */
typealias AnalyticsCore = AnalyticsHub
typealias ActionTrackingEngine = AnalyticsHub
