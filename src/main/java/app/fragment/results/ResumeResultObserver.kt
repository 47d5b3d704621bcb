/*
 * Observer that, on each ON_RESUME of the lifecycle it is added to, removes the String stored
 * under key and passes it, or null, to callback.
 */
package app.fragment.results

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ResumeResultObserver(
    val fragment: Fragment,
    val key: String,
    val callback: (String?) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_RESUME) {
            callback.invoke(FragmentResults.consumeResult<String>(fragment, key))

        }
    }
}
