/*
 * Base view model that owns a screen's Rx subscriptions and coroutines. The companion helpers
 * subscribe a Completable, Flowable or Single on the IO scheduler and observe results on the main
 * thread by default. Each helper adds its disposable to the view model's composite, so onCleared
 * disposes them together. The coroutine launchers run blocks in viewModelScope on IO or main, and
 * one of them routes failures to a caller's lambda.
 */
package app.viewmodel

import app.logging.AppLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class RxViewModel : ViewModel() {

    /**
     * Collects every subscription made through the companion helpers and is cleared in onCleared.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Sources a subclass exposes for observation; empty unless overridden.
     */
    open val sources: List<LiveData<out UiState>> = emptyList()

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = block)
    }

    fun launchWithErrorHandler(block: suspend CoroutineScope.() -> Unit, errorHandler: (Throwable) -> Unit) {
        // The block runs as an IO child, so its failures reach the parent's exception handler.
        viewModelScope.launch(ErrorHandlerElement(errorHandler)) {
            launch(Dispatchers.IO, block = block)
        }
    }

    fun launchOnMain(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.Main, block = block)
    }

    override fun onCleared() {
        super.onCleared()

        // clear disposes every added subscription but, unlike dispose, keeps the composite open
        // for new ones.
        disposables.clear()
    }

    companion object {

        @JvmStatic
        fun subscribeOnIoObserveMain(
            syncController: RxViewModel,
            completable: Completable,
            action: (Throwable?) -> Unit
        ) {
            // Completion calls action(null) through ActionRunnable, and an error calls action with
            // the throwable, so the lambda sees exactly one of the two.
            syncController.disposables.add(completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionRunnable(action), ConsumerAdapter { error: Throwable -> action(error) }))
        }

        /**
         * Values reach action on observeOn, which is the main thread unless another scheduler is
         * given.
         */
        @JvmStatic
        fun <T> subscribeFlowable(
            viewModel: RxViewModel,
            flowable: Flowable<T>,
            observeOn: Scheduler = AndroidSchedulers.mainThread(),
            action: (T) -> Unit
        ) {
            // An error from the flowable is logged here and ends the subscription.
            viewModel.disposables.add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(observeOn)
                .subscribe(LambdaConsumer(action), ConsumerAdapter { error: Throwable -> AppLogger.error(error) }))
        }

        @JvmStatic
        fun <T> subscribeObservable(
            viewModel: RxViewModel,
            single: Single<T>,
            observeOn: Scheduler = AndroidSchedulers.mainThread(),
            action: (T?, Throwable?) -> Unit
        ) {
            // The two-argument function runs through FunctionConsumer's BiConsumer overload and
            // receives either the value with a null error or null with the error.
            viewModel.disposables.add(single
                .subscribeOn(Schedulers.io())
                .observeOn(observeOn)
                .subscribe(FunctionConsumer(action) as BiConsumer<Any?, Any?>))
        }

        /** The same, called on the view model: `subscribeObservable(single) { value, error -> }`. */
        @JvmStatic
        @JvmName("subscribeObservableOn")
        fun <T> RxViewModel.subscribeObservable(
            single: Single<T>,
            observeOn: Scheduler = AndroidSchedulers.mainThread(),
            action: (T?, Throwable?) -> Unit
        ) = subscribeObservable(this, single, observeOn, action)
    }
}

/** The screens' view models extend RxViewModel under this name. */
typealias BaseViewModel = RxViewModel
