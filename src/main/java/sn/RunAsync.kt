package sn

import app.viewmodel.RxViewModel
import io.reactivex.Single

/**
 * Runs the single off the main thread for the view model's lifetime; the action gets the value and
 * null, or null and the error, on the main thread.
 */
fun <T> RxViewModel.runAsync(single: Single<T>, action: (T?, Throwable?) -> Unit) =
    RxViewModel.subscribeObservable(this, single, action = action)
