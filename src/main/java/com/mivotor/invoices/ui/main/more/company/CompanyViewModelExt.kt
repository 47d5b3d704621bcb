package com.mivotor.invoices.ui.main.more.company

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

// The company editor's names for the library's members: SavedStateHandle's value map, and
// MutableLiveData's postValue (j, safe from the IO dispatcher) and setValue (l, main thread).
internal val SavedStateHandle.a: SavedStateValues get() = SavedStateValues(this)

internal class SavedStateValues(private val handle: SavedStateHandle) {
    operator fun get(key: String): Any? = handle.get<Any?>(key)
    operator fun set(key: String, value: Any?) = handle.set(key, value)
}

internal fun <T> MutableLiveData<T>.j(value: T) = postValue(value)

internal fun <T> MutableLiveData<T>.l(value: T) { setValue(value) }
