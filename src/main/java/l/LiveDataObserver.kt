package l

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ext.observe
import app.ext.observeState as observeAll

/** The older onboarding screens' way to observe a view model: its events, and each of its states. */
object LiveDataObserver {
    fun <T> observeEvents(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = owner.observe(liveData, body)

    fun <T> observeState(owner: LifecycleOwner, liveDataList: List<LiveData<out T>>, body: (T) -> Unit) =
        owner.observeAll(liveDataList, body)
}
