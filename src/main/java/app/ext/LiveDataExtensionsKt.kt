/*
 * Wraps LiveData.observe so callers pass a plain function: each helper wraps the body in
 * ObserverWrapper and picks the owner, using a fragment's view lifecycle instead of the fragment
 * itself so observation ends when the view is destroyed. The list variants attach one shared
 * wrapper to every source, so several state streams feed a single body; the remaining functions
 * are aliases that forward to observe or observeState.
 */
package app.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.UiState

inline fun <T, reified L : LiveData<T>> LifecycleOwner.observeLiveData(
    liveData: L,
    noinline body: (value: T) -> Unit
) {
    // viewLifecycleOwner throws IllegalStateException if read while the fragment has no view, so
    // these helpers must be called from onViewCreated or later.
    val owner = if (this is Fragment) this.viewLifecycleOwner else this
    liveData.observe(owner, ObserverWrapper(body))
}

inline fun LifecycleOwner.observeLiveDataRaw(
    liveData: MutableLiveData<Any?>,
    noinline body: (value: Any?) -> Unit
) {
    val owner = if (this is Fragment) this.viewLifecycleOwner else this
    liveData.observe(owner, ObserverWrapper(body))
}

inline fun <T: UiState, reified L : List<LiveData<out T>>> LifecycleOwner.observeAll(
    liveDataList: L,
    noinline body: (value: T) -> Unit
) {
    // A single wrapper is shared, so body runs for each change of any source and cannot tell which
    // source sent the value.
    val otherObserver = ObserverWrapper(body)
    val owner = if (this is Fragment) this.viewLifecycleOwner else this
    liveDataList.forEach { liveData ->
        liveData.observe(owner, otherObserver)
    }
}

/** Observes through the fragment's view lifecycle (the owner itself otherwise). */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    val owner = if (this is Fragment) this.viewLifecycleOwner else this
    liveData.observe(owner, ObserverWrapper(body))
}

fun <T> LifecycleOwner.observeEvent(liveData: LiveData<T>, body: (T) -> Unit) = observe(liveData, body)

fun <T> LifecycleOwner.observeEvents(liveData: LiveData<T>, body: (T) -> Unit) = observe(liveData, body)

/** Every source of the list feeds the same body. */
fun <T> LifecycleOwner.observeState(liveDataList: List<LiveData<out T>>, body: (T) -> Unit) {
    val observer = ObserverWrapper(body)
    val owner = if (this is Fragment) this.viewLifecycleOwner else this
    liveDataList.forEach { it.observe(owner, observer) }
}

/** observeAll and observeLiveData in the static form (owner first) some screens call. */
@JvmName("observeAllOf")
fun <T : UiState> observeAll(owner: LifecycleOwner, liveDataList: List<LiveData<out T>>, body: (T) -> Unit) =
    owner.observeState(liveDataList, body)

@JvmName("observeLiveDataOf")
fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = owner.observe(liveData, body)
