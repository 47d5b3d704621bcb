package com.mivotor.invoices.ui.main.more.more_apps

import androidx.lifecycle.SavedStateHandle as Z_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Reads and writes values in the store under the property's name. */
class SavedStateProperty(private val store: Z_2) : ReadWriteProperty<Any, Any?> {
    /**
     * The key is the property name, so renaming the property changes which stored entry it reads.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? =
        store.get(property.name)
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        // Value comes first and key second in this call.
        store.set(property.name, value)
    }
}

/** Lets a view model declare `var x: T? by savedStateHandle`, stored under the property's name. */
@Suppress("UNCHECKED_CAST")
operator fun <T> Z_2.getValue(thisRef: Any, property: KProperty<*>): T? = SavedStateProperty(this).getValue(thisRef, property) as T?

operator fun <T> Z_2.setValue(thisRef: Any, property: KProperty<*>, value: T?) = SavedStateProperty(this).setValue(thisRef, property, value)
