/*
 * A view model base that schedules data sync through SyncDataWorker and publishes sync errors as
 * one-off events. Errors reach errorSubject in one of two ways. They can come from a direct call
 * to onSyncError, or through errorHandler, a function object that can be passed wherever a
 * Throwable callback is expected.
 */
package app.ui.support

import android.content.Context
import app.viewmodel.RxViewModel
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.data.workers.SyncDataWorker

open class SyncController2 : RxViewModel() {

    companion object {
        @JvmStatic
        fun enqueueSync(ctx: Context) {
            SyncDataWorker.Scheduler.schedule(ctx)
        }

        // Older entry point, forwards to enqueueSync
        @Deprecated("")
        @JvmStatic
        fun enqueueSyncLegacy(ctx: Context) {
            enqueueSync(ctx)
        }
    }

    val errorSubject = SingleLiveEvent<Throwable>()



    fun onSyncError(throwable: Throwable) {
        errorSubject.postValue(throwable)
    }

    val errorHandler = ErrorForwarder(this)
    class ErrorForwarder(private val controller: SyncController2) : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            controller.onSyncError(throwable)
        }

    }

}
