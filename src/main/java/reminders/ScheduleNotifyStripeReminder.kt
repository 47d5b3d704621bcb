package reminders

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.mivotor.invoices.data.workers.NotifyStripeWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Enqueues NotifyStripeWorker to run in [schedule]'s number of days. The work is unique: a new
 * schedule replaces the reminder still pending.
 */
class ScheduleNotifyStripeReminder @Inject constructor(@ApplicationContext private val context: Context) {

    fun schedule(days: Int) {
        val request = OneTimeWorkRequest.Builder(NotifyStripeWorker::class.java)
            .setInitialDelay(days.toLong(), TimeUnit.DAYS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("notify_stripe_reminder", ExistingWorkPolicy.REPLACE, request)
    }
}
