/*
 * Runs the UploadData use case in an RxWorker and builds the one-time request that starts it once
 * the network is connected.
 */
package com.mivotor.invoices.data.workers

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import upload.UploadData
import java.util.concurrent.TimeUnit

class UploadDataWorker(ctx: Context, workerParams: WorkerParameters, val uploadData: UploadData) : RxWorker(ctx, workerParams) {

    override fun createWork(): Single<Result> {
        // A true result maps to success, and false maps to failure rather than retry, so the
        // backoff below does not apply to it.
        return uploadData()
                .map { uploaded ->
                    if (uploaded) Result.success()
                    else Result.failure()
                }
    }

    companion object {

        fun buildRequest(): OneTimeWorkRequest {

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            return OneTimeWorkRequest.Builder(UploadDataWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                    .build()
        }

        /**
         * Enqueuing this unique work again cancels any pending or running upload and starts the
         * new request.
         */
        val workPolicy = ExistingWorkPolicy.REPLACE
    }

}
