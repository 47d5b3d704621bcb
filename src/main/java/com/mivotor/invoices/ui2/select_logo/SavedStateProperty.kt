/*
 * Backs a property with a SavedStateHandle, using the property's own name as the key, so each read
 * returns null until a value has been stored.
 */
package com.mivotor.invoices.ui2.select_logo

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateProperty<T>(
    private val savedStateHandle: SavedStateHandle
) : ReadWriteProperty<Any, T?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        // The cast to T is unchecked, so a value of another type under the same name only fails
        // where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return savedStateHandle.get<T>(property.name)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        savedStateHandle[property.name] = value
    }
}
