/*
 * A lifecycle observer that sets the registry's f to true on ON_START and to false on ON_STOP, and
 * leaves it unchanged for every other event.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

internal class StartStopObserver(
    private val owner: SavedStateRegistry,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when {
            event == Lifecycle.Event.ON_START -> owner.f = true
            event == Lifecycle.Event.ON_STOP -> owner.f = false
            else -> {}
        }
    }
}
