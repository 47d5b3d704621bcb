/*
 * Runs a full accounting sync as background work and reports failed sync results as the worker's
 * output. doWork calls sync once, flattens every entity's syncResult list, and keeps the entries
 * whose isSuccess is false. It returns success only when none failed; otherwise each failed result
 * is parcelled into bytes under an indexed key. Scheduler enqueues one unique request that is
 * delayed and waits for a network.
 */
package com.mivotor.invoices.data.workers

import android.content.Context
import android.os.Parcel
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.sync.AccountingSyncSource
import java.util.concurrent.TimeUnit

/**
 * WorkManager's default factory only builds workers that have a (Context, WorkerParameters)
 * constructor, so this extra sync-source argument has to come from a custom WorkerFactory.
 */
class SyncDataWorker(
     ctx: Context,
     workerParams: WorkerParameters,
     private val fullSyncUseCase: AccountingSyncSource,
) : CoroutineWorker(ctx, workerParams) {
    override suspend fun doWork(): Result {
        val accountingEntitySyncResult = fullSyncUseCase.sync()
        // Results keep entity order: two entities holding 2 and 3 results give 5 entries.
        val  results =  accountingEntitySyncResult.flatMap {
            it.syncResult
        }

        val error = results.filter {
            !it.isSuccess
        }.map {
            it.result
        }

        // A sync with no entities or no results also counts as success.
        return if (error.isEmpty()) {
            Result.success()
        } else {
            // each failed result is stored as a parcelled byte array under an indexed key
            Result.failure(
                Data.Builder().apply {
                    error.forEachIndexed { index, parcelable ->
                        val key = "$KEY_RESULT$index"
                        val parcel = Parcel.obtain()
                        try {
                            parcelable.writeToParcel(parcel, 0)
                            putByteArray(key, parcel.marshall())
                        } finally {
                            // Recycling in finally returns the parcel to the pool even if writing
                            // throws.
                            parcel.recycle()
                        }
                    }
                }.build()
            )
        }
    }

    companion object {
        const val KEY_RESULT = "SyncDataWorker.SYNC_RESULT"
    }

    internal object Scheduler {
        private const val WORKER_TAG = "SyncDataWorker"

        /**
         * With KEEP, calling this again while the named request is pending or running leaves the
         * existing request in place.
         */
        fun schedule(ctx: Context) {
            WorkManager.getInstance(ctx)
                .enqueueUniqueWork(
                    WORKER_TAG,
                    // what to do if a schedule for the work already exists
                    ExistingWorkPolicy.KEEP,
                    // worker to schedule
                    OneTimeWorkRequestBuilder<SyncDataWorker>()
                        // work constraints
                        .setConstraints(
                            Constraints.Builder()
                                // require connected network,
                                // (mixing of metered and un-metered network types)
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        // delay before the work first runs
                        .setInitialDelay(
                            10000,
                            TimeUnit.MILLISECONDS,
                        )
                        .build(),
                )
        }
    }
}
