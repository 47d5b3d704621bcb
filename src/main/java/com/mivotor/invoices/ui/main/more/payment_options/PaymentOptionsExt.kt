package com.mivotor.invoices.ui.main.more.payment_options

import analytics.EventProperties
import androidx.lifecycle.MutableLiveData
import app.viewmodel.RxViewModel
import kotlinx.coroutines.CoroutineScope

// The payment-options screen's names: the view model's coroutine launcher, an event property,
// and MutableLiveData's postValue (j).
internal fun RxViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit) = launch(block)

internal fun EventProperties.param(key: String, value: Any?) = put(value, key)

internal fun <T> MutableLiveData<T>.j(value: T) = postValue(value)
