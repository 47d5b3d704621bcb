package app.analytics

import a3.o_2
import a3.v_2
import analytics.AnalyticEvent
import android.content.Context
import app.ui.editors.EditorActionLambda

class AmplitudeAnalytics(
    val context: Context,
    val apiKey: String,
    val initializer: EditorActionLambda
) : AbstractAnalytics() {
    lateinit var instance: a3.h_2

    override fun initialize(errorHandler: (Throwable) -> Unit) {
        try {
            // Sets up the shared client under its own lock, then runs the extra initializer. The
            // instance field is assigned only after both succeed.
            val instance = a3.a_2.a()
            synchronized(instance) {
                instance.e(context, apiKey)
            }
            initializer(instance)
            this.instance = instance
            val callback = AmplitudeErrorCallback(errorHandler)
            // The error callback is installed only after a successful start. Any failure during
            // setup goes to errorHandler instead of propagating.
            a3.h_2.O.a = callback
        } catch (throwable: Throwable) {
            errorHandler(throwable)
        }
    }

    override fun setUserId(userId: String) {
        runWhenInitialized {
            // The setUserId() check on the client decides whether the update is queued.
            if (instance.a("setUserId()")) {
                instance.k(o_2(instance, instance, userId))
            }
        }
    }

    override fun setUserProperty(key: String, value: String) {
        runWhenInitialized {
            val identify = v_2()
            // "$set" overwrites the property each time, while "$setOnce" keeps the first value
            // sent.
            identify.a("\$set", key, value)
            instance.c(identify)
        }
    }

    override fun setUserPropertyOnce(key: String, value: String) {
        runWhenInitialized {
            val identify = v_2()
            identify.a("\$setOnce", key, value)
            instance.c(identify)
        }
    }

    override fun setIntProperty(value: Int, key: String) {
        runWhenInitialized {
            val identify = v_2()
            identify.a("\$set", key, value)
            instance.c(identify)
        }
    }

    override fun setOnceIntProperty(value: Int, key: String) {
        runWhenInitialized {
            val identify = v_2()
            identify.a("\$setOnce", key, value)
            instance.c(identify)
        }
    }

    override fun setBooleanProperty(key: String, value: Boolean) {
        runWhenInitialized {
            val identify = v_2()
            identify.a("\$set", key, value)
            instance.c(identify)
        }
    }

    override fun trackEvent(event: AnalyticEvent) {
        runWhenInitialized {
            // When there are no properties, null is sent rather than an empty JSON object.
            if (event.properties.values.isEmpty()) {
                instance.g(null, event.event)
            } else {
                val eventProps = MapToJsonTransform.MAP_TO_JSON(event.properties.values)
                instance.g(eventProps, event.event)
            }
        }
    }

    /**
     * Calls made before initialize succeeds, or after it fails, are silently dropped.
     */
    fun runWhenInitialized(block: () -> Unit) {
        if (this::instance.isInitialized) {
            block()
        }
    }
}
