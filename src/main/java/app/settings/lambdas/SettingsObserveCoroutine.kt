/*
 * Toggles the push subscription by reading the current push setting. It runs the unsubscribe use
 * case when pushes are enabled and the subscribe use case otherwise.
 */
package app.settings.lambdas

import app.startup.SubscribeToDeviceTopic
import app.startup.UnsubscribeFromDeviceTopic
import com.mivotor.invoices.ui.main.more.settings.SettingsViewModel

// The use cases switch to the IO dispatcher themselves.
suspend fun settingsObserveCoroutine(fragment: SettingsViewModel) {
    val isPushEnabled = fragment.isPushEnabled()
    when {
        isPushEnabled -> UnsubscribeFromDeviceTopic(fragment.disablePushes)()

        !isPushEnabled -> SubscribeToDeviceTopic(fragment.enablePushes)()
    }
}
