package app.settings.lambdas

import app.startup.OverdueNotificationsSchedule
import com.mivotor.invoices.ui.main.more.settings.SettingsViewModel

// The use case switches to the IO dispatcher itself.
suspend fun settingsFlagCoroutine(
    fragment: SettingsViewModel,
    isChecked: Boolean
) {
    // The flag passes straight through, so an unchecked switch sends false and turns overdue
    // notifications off.
    OverdueNotificationsSchedule(fragment.setOverdueInvoicesNotifications, isChecked).schedule()
}
