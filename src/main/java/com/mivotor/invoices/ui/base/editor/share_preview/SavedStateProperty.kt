package com.mivotor.invoices.ui.base.editor.share_preview

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Boolean kept in the SavedStateHandle under the property's name; false when absent.
class SavedStateProperty(private val savedStateHandle: SavedStateHandle) : ReadWriteProperty<Any, Boolean> {
    /**
     * Reads false when the key is missing or the stored value is null.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return savedStateHandle.get<Boolean>(property.name) ?: false
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        savedStateHandle[property.name] = value
    }

}
