package com.mivotor.invoices.ui.main.invoices

import app.viewmodel.RxViewModel
import io.reactivex.Flowable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.reactive.asFlow

/** Hands each value of the source to the action on the main thread while the view model lives. */
fun <T : Any> RxViewModel.launchCollect(source: Flowable<T>, action: (T) -> Unit) {
    launchOnMain { source.asFlow().collect { action(it) } }
}
