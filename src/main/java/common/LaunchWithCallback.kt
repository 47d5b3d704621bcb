package common

import app.viewmodel.RxViewModel
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import io.reactivex.Single

/** Runs [single] on the IO scheduler in the view model's disposables; [onComplete] gets (value, null) or (null, error) on the main thread. */
fun <T> RxViewModel.launchWithCallback(single: Single<T>, onComplete: (T?, Throwable?) -> Unit) =
    subscribeObservable(single, action = onComplete)
