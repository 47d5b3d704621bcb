/*
 * Sends user ids, user properties and events to the Amplitude client singleton. initialize must
 * run first: it sets up the shared client, runs the caller's hook on it and only then stores it.
 * Every other method goes through runWhenInitialized, which drops the call while no client is
 * stored. Errors thrown during setup and errors the SDK later logs both reach the same
 * errorHandler.
 */
package app.analytics

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.AmplitudeLog
import com.amplitude.api.Identify
import analytics.AnalyticEvent
import android.content.Context

class AmplitudeAnalytics(
    val context: Context,
    val apiKey: String,
    val initializer: (Any?) -> Any?
) : AbstractAnalytics() {
    lateinit var instance: AmplitudeClient

    override fun initialize(errorHandler: (Throwable) -> Unit) {
        try {
            val instance = Amplitude.getInstance()
            // Setup holds the singleton's own monitor, so it is serialized against any other code
            // that locks the same client.
            synchronized(instance) {
                instance.initialize(context, apiKey)
            }
            initializer(instance)
            // Stored only after the hook returns, so if initialize or the hook throws, the field
            // stays unset and every later call is skipped.
            this.instance = instance
            val callback = AmplitudeErrorCallback(errorHandler)
            instance.setLogCallback(callback)
        } catch (throwable: Throwable) {
            errorHandler(throwable)
        }
    }

    override fun setUserId(userId: String) {
        runWhenInitialized {
            instance.setUserId(userId)
        }
    }

    override fun setUserProperty(key: String, value: String) {
        runWhenInitialized {
            val identify = Identify()
            identify.set(key, value)
            instance.identify(identify)
        }
    }

    override fun setUserPropertyOnce(key: String, value: String) {
        runWhenInitialized {
            val identify = Identify()
            // setOnce leaves a property the user already has unchanged, unlike set.
            identify.setOnce(key, value)
            instance.identify(identify)
        }
    }

    override fun setIntProperty(value: Int, key: String) {
        runWhenInitialized {
            val identify = Identify()
            identify.set(key, value)
            instance.identify(identify)
        }
    }

    override fun setOnceIntProperty(value: Int, key: String) {
        runWhenInitialized {
            val identify = Identify()
            identify.setOnce(key, value)
            instance.identify(identify)
        }
    }

    override fun setBooleanProperty(key: String, value: Boolean) {
        runWhenInitialized {
            val identify = Identify()
            identify.set(key, value)
            instance.identify(identify)
        }
    }

    override fun trackEvent(event: AnalyticEvent) {
        runWhenInitialized {
            // With no properties, null is passed instead of an empty JSON object. Otherwise a key
            // that is not a String makes the conversion throw, and nothing here catches it.
            if (event.properties.properties.isEmpty()) {
                instance.logEvent(event.event, null)
            } else {
                val eventProps = MapToJsonTransform.MAP_TO_JSON(event.properties.properties)
                instance.logEvent(event.event, eventProps)
            }
        }
    }

    /**
     * Calls made before initialize succeeds are dropped, not queued.
     */
    fun runWhenInitialized(block: () -> Unit) {
        if (this::instance.isInitialized) {
            block()
        }
    }
}
