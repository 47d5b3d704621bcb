/*
 * Carries the account repository that PushNotificationsUpdate writes the subscription flag to.
 */
package app.startup

import data.dao.AccountRepository

class PushNotificationsAccess(
    val accountRepository: AccountRepository
)
