package com.mivotor.invoices.ui.main.auth

import androidx.lifecycle.MutableLiveData
import app.viewmodel.EventFlow

// The auth screen's code writes its states and events with these short names: a state is posted,
// so it may be set from any thread; an event is sent (at once on the main thread, else posted).
internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)
internal fun <T> MutableLiveData<T>.j(value: T) = postValue(value)
internal fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
internal fun <T> MutableLiveData<T>.l(value: T) = postValue(value)
internal fun <T> EventFlow<T>.i(value: T) = send(value)
internal fun <T> EventFlow<T>.j(value: T) = send(value)
internal fun <T> EventFlow<T>.k(value: T) = send(value)
internal fun <T> EventFlow<T>.l(value: T) = send(value)
