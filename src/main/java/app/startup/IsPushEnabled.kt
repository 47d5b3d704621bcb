package app.startup

import data.dao.AccountRepository

/**
 * Whether push notifications are switched on for this device.
 */
class IsPushEnabled(private val accountRepository: AccountRepository) {
    operator fun invoke(): Boolean = accountRepository.isSubscribedToPushTopic()
}
