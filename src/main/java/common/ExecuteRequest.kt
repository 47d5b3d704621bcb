package common

import app.viewmodel.RxViewModel
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import io.reactivex.Single

/** Runs [request] on the IO scheduler in the view model's disposables; [onResult] gets (value, null) or (null, error) on the main thread. */
fun <T> RxViewModel.executeRequest(request: Single<T>, onResult: (T?, Throwable?) -> Unit) =
    subscribeObservable(request, action = onResult)
