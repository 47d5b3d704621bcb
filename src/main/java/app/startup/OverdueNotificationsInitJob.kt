/*
 * Turns on overdue-invoice alarms on the IO dispatcher, only when hasOverdueInvoiceNotificationSet
 * returns false.
 */
package app.startup

import kotlinx.coroutines.Dispatchers as X_2
import kotlinx.coroutines.withContext

class OverdueNotificationsInitJob(
    private val starter: OverdueNotificationsStarter
) {
    suspend fun run() {
        // init push notifications for overdue invoices
        if (!starter.accountRepository.hasOverdueInvoiceNotificationSet()) {
            withContext(X_2.IO) {
                // Passing true makes the schedule register the alarm instead of cancelling it.
                val schedule = OverdueNotificationsSchedule(starter.setOverdueInvoicesNotifications, true)
                schedule.schedule()
            }
        }
    }
}
