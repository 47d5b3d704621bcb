/*
 * Bundles the context, account repository and analytics that OverdueNotificationsSchedule uses for
 * alarms.
 */
package app.startup

import analytics.AnalyticsCore
import android.content.Context
import data.dao.AccountRepository

class SetOverdueInvoicesNotifications(
    val ctx: Context,
    val accountRepository: AccountRepository,
    val analyticsCore: AnalyticsCore
)
