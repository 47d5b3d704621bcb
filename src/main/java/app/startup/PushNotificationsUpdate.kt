/*
 * Saves the given push-topic subscription flag through the held account repository.
 */
package app.startup

class PushNotificationsUpdate(
    private val pushHolder: PushNotificationsAccess,
    private val enabled: Boolean) {
    fun update() {
        pushHolder.accountRepository.setSubscribedToPushTopic(enabled)
    }
}
