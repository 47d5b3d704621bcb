package app.startup

import E8.X_2
import kotlinx.coroutines.withContext

class OverdueNotificationsInitJob(
    private val starter: OverdueNotificationsStarter
) {
    /**
     * Schedules the alarm with notifications enabled only when not yet configured, so a user's
     * earlier choice is kept.
     */
    suspend fun run() {
        // init push notifications for overdue invoices
        if (!starter.accountRepository.isOverdueNotificationsConfigured()) {
            withContext(X_2.b) {
                val schedule = OverdueNotificationsSchedule(starter.setOverdueInvoicesNotifications, true)
                schedule.schedule()
            }
        }
    }
}
