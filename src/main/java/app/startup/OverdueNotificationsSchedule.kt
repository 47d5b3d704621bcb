/*
 * Registers or cancels a repeating wake-up broadcast to OverdueInvoicesReceiver, depending on the
 * enabled flag, then reports the change to analytics and stores the flag in the account
 * repository. Context, repository and analytics all come from the SetOverdueInvoicesNotifications
 * holder. The first alarm is set for the next 10:00 local time and then repeats every 604800000
 * ms, which is seven days.
 */
package app.startup

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.mivotor.invoices.data.receivers.OverdueInvoicesReceiver
import org.joda.time.LocalDateTime

class OverdueNotificationsSchedule(
    private val scheduler: SetOverdueInvoicesNotifications,
    private val enabled: Boolean) {

    fun schedule() {
        val alarmManager = scheduler.ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val i = Intent(scheduler.ctx, OverdueInvoicesReceiver::class.java)
        i.action = "overdue_invoices_action"
        // The intent and request code 0 are built the same way in both branches, so cancel matches
        // the alarm that an earlier enabled call registered.
        val pi = PendingIntent.getBroadcast(scheduler.ctx, 0, i, PendingIntent.FLAG_IMMUTABLE)

        val at = scheduler.analyticsCore

        if (enabled) {
            var now: LocalDateTime = LocalDateTime()
            val defaultDateTime: LocalDateTime = now.withTime(10, 0, 0, 0)
            val dueDateTime: LocalDateTime
            // Uses today at 10:00 only while now is strictly earlier, otherwise tomorrow: at 09:30
            // the first alarm is today at 10:00, while at 10:00 or 14:00 it is tomorrow.
            dueDateTime = if (now.compareTo(defaultDateTime) < 0) defaultDateTime else defaultDateTime.plusDays(1)
            timber.log.Timber.d("SetOverdueNotifications now              $now, millis ${now.toDateTime().millis}")
            timber.log.Timber.d("SetOverdueNotifications default dateTime $defaultDateTime, millis ${defaultDateTime.toDateTime().millis}")
            timber.log.Timber.d("SetOverdueNotifications due DateTime     $dueDateTime, millis ${dueDateTime.toDateTime().millis}")

            // repeat weekly
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                dueDateTime.toDateTime().millis, 604800000L, pi)
            at.sendEvent("periodic_push_scheduled") {
                put("overdue_invoices", "action")
                put(dueDateTime.toString("yyyy-MM-dd, HH:mm:ss a"), "start_time")
            }
        } else {
            alarmManager.cancel(pi)
            at.sendEvent("periodic_push_canceled") {}
            timber.log.Timber.d("SetOverdueNotifications cancel")
        }

        // Runs after either branch, so the stored flag follows the last requested state.
        scheduler.accountRepository.setOverdueInvoiceNotification(enabled)
    }
}
