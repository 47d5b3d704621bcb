package com.mivotor.invoices.ui.main.more.more_apps

import androidx.lifecycle.Z_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Reads and writes values in the store under the property's name. */
class SavedStateProperty(private val store: Z_2) : ReadWriteProperty<Any, Any?> {
    /**
     * The key is the property name, so renaming the property changes which stored entry it reads.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? =
        store.b(property.name)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // Value comes first and key second in this call.
        store.c(value, property.name)
    }
}
