/*
 * Tests AnalyticsHub through a system that only records tracked events. The first test checks that
 * the first_event flag is true for the first event and false after it, and that a super property
 * travels with later events. The second test checks that sendEventOnce is remembered past the hub
 * that sent it. A second hub on the same application context, with a new recorder, gets nothing.
 */
package analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.reactivex.rxjava3.core.Maybe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsHubTest {

    /** Records what the hub hands to an analytics system. */
    private class RecordingSystem : AnalyticsListener2 {
        /**
         * Only trackEvent records anything. Every other listener call is a no-op.
         */
        val events = mutableListOf<AnalyticEvent>()
        override fun initialize(errorHandler: (Throwable) -> Unit) {}
        override fun setUserId(userId: String) {}
        override fun trackEvent(event: AnalyticEvent) { events += event }
        override fun trackPredefinedEvent(props: EventProperties) {}
        override fun setUserProperty(key: String, value: String) {}
        override fun setUserPropertyOnce(key: String, value: String) {}
        override fun setIntProperty(value: Int, key: String) {}
        override fun setOnceIntProperty(value: Int, key: String) {}
        override fun setBooleanProperty(key: String, value: Boolean) {}
        override fun getUserIdentity(): Maybe<JSONObject> = Maybe.empty()
    }

    /**
     * One recording system, version "4.2.1", and an empty trailing lambda.
     */
    private fun hub(system: RecordingSystem) =
        AnalyticsHub(ApplicationProvider.getApplicationContext(), listOf(system), "4.2.1") {}

    @Test
    fun firstEventIsMarkedOnceAndSuperPropertiesGoWithEveryEvent() {
        val system = RecordingSystem()
        val hub = hub(system)
        hub.setSuperProperty("major", "4")

        hub.sendEvent("welcome_shown")
        // The block's put("welcome", "place") is read back, at the last assertion, under key
        // "place" with value "welcome".
        hub.sendEvent("welcome_shown") { put("welcome", "place") }

        assertEquals(listOf(true, false), system.events.map { it.properties.properties["first_event"] })
        assertEquals("4", system.events[1].properties.properties["major"])
        assertEquals("welcome", system.events[1].properties.properties["place"])
    }

    @Test
    fun anEventSentOnceIsNotSentAgainByALaterStart() {
        val first = RecordingSystem()
        hub(first).sendEventOnce("install_referrer")
        val second = RecordingSystem()
        // A new hub and recorder, sharing only the application context with the first.
        hub(second).sendEventOnce("install_referrer")

        assertEquals(1, first.events.size)
        // Zero, because the first hub already sent this event.
        assertEquals(0, second.events.size)
    }
}
