package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.ext.observe
import app.ext.observeState

/** Observes every LiveData of the list with the same body, through the view lifecycle. */
fun <T> Fragment.observeList(liveDataList: List<LiveData<out T>>, body: (T) -> Unit) =
    observeState(liveDataList, body)

/** Observes a one-off event stream (EventFlow) with body, through the view lifecycle. */
fun <T> Fragment.collectFlow(events: LiveData<T>, body: (T) -> Unit) = observe(events, body)
