/*
 * Holds the repository and notification dependencies that OverdueNotificationsInitJob reads.
 */
package app.startup

import data.dao.AccountRepository

class OverdueNotificationsStarter(
    val accountRepository: AccountRepository,
    val setOverdueInvoicesNotifications: SetOverdueInvoicesNotifications
)
