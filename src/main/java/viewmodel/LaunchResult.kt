package viewmodel

import app.viewmodel.RxViewModel
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import io.reactivex.Single
import timber.log.Timber

/** Runs [single] in the view model's disposables; [onResult] gets the value (and no error) on the main thread, an error is logged. */
fun <T : Any> RxViewModel.launchResult(single: Single<T>, onResult: (T, Throwable?) -> Unit) =
    subscribeObservable(single) { value, error ->
        if (value != null) onResult(value, error) else Timber.e(error)
    }
