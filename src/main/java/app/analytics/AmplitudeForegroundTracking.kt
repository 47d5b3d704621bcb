package app.analytics

import android.app.Application
import com.amplitude.api.AmplitudeClient

/**
 * Amplitude's initializer: once the client is ready it tracks sessions by the app's foreground
 * state.
 */
class AmplitudeForegroundTracking(private val application: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as AmplitudeClient).enableForegroundTracking(application as Application)
        return Unit
    }
}
