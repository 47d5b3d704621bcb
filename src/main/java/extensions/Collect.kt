package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ext.observeState

/** Observes each LiveData of the list with the same body (observeState). */
fun <T> LifecycleOwner.collect(liveDataList: List<LiveData<out T>>, body: (T) -> Unit) = observeState(liveDataList, body)
