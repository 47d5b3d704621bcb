/*
 * Sets up WorkManager for one Robolectric test and builds WorkerParameters, so a worker can be
 * constructed and run directly without going through a scheduler. Call init before uniqueWork,
 * because uniqueWork reads the instance that init registered. params needs no setup and gives each
 * call its own new single-thread executor.
 */
package app.config

import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import java.util.concurrent.Executors

/** WorkManager for one test (what the app's start would set up), and parameters to run a worker with. */
object TestWork {
    fun init(context: Context): WorkManager {
        // Clearing the delegate first lets WorkManager.initialize run again in the same JVM.
        // Without it, a second test's initialize would find an instance already set and throw.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        // WorkManager's instance outlives a test in Robolectric's sandbox: start with no work.
        return WorkManager.getInstance(context).also {
            // Both get() calls block until cancelling and pruning finish, so no earlier test's
            // work shows up in uniqueWork.
            it.cancelAllWork().result.get()
            it.pruneWork().result.get()
        }
    }

    fun uniqueWork(context: Context, name: String): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    fun params(): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        // Run attempt and generation are both 0. The worker factory returns null for every class
        // name, and the last two lambdas (the progress and foreground updaters) complete at once
        // with null.
        return WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) })
    }
}
