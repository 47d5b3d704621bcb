package savedstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A LiveData kept in the saved state under the property's name, so its value survives process
 * recreation.
 */
class SavedStateLiveData<T>(private val savedStateHandle: SavedStateHandle) : ReadOnlyProperty<Any, MutableLiveData<T>> {
    override fun getValue(thisRef: Any, property: KProperty<*>): MutableLiveData<T> =
        savedStateHandle.getLiveData(property.name)
}
