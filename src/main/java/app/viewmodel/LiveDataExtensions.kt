/*
 * Extensions that subscribe a lambda to LiveData from any lifecycle owner, using a fragment's view
 * lifecycle instead of the fragment's own.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T, L: LiveData<T>> LifecycleOwner.observeLiveData(liveData: L, body: (T) -> Unit) {
    liveData.observe(if (this is Fragment) this.viewLifecycleOwner else this, FunctionObserver(body))
}

fun <T : UiState, L : List<LiveData<out T>>> LifecycleOwner.observeLiveDataList(
    liveDataList: L,
    body: (T) -> Unit
) {
    // One observer instance is shared by every source in the list.
    val function = FunctionObserver(body)
    liveDataList.forEach {
        it.observe(if (this is Fragment) this.viewLifecycleOwner else this, function)
    }
}
