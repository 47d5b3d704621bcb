/*
 * Nullable delegate: each read and write goes straight to the SavedStateHandle, and a missing key
 * reads as null. Renaming the delegated property changes its key, leaving earlier saved values
 * unread.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import androidx.lifecycle.SavedStateHandle as Z_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Stores the value in the saved state under the property's name.
class SavedStateDelegate<T>(
    private val savedStateHandle: Z_2
) : ReadWriteProperty<Any, T?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        return savedStateHandle.get(property.name)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        savedStateHandle.set(property.name, value)
    }
}
