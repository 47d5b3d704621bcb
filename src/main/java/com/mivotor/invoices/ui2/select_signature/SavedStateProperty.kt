package com.mivotor.invoices.ui2.select_signature

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Stores a flag in the saved state under the property's name; a missing entry reads as false.
public class SavedStateProperty(
    private val `savedState`: SavedStateHandle,
) : ReadWriteProperty<Any, Boolean> {
    /**
     * Never returns null: an absent or null entry reads as false, even though the type allows
     * null.
     */
    public override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        savedState.get<Boolean>(property.name) ?: false

    /**
     * Writing null stores null, which later reads back as false.
     */
    public override operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        `value`: Boolean,
    ) {
        // The key is the delegated property's name, so renaming the property orphans any
        // previously saved value.
        savedState.set(property.name, value)
    }
}
