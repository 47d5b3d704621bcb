/*
 * Handles the notifications switch: on a user press it logs an analytics event and launches
 * settingsObserveCoroutine. Unlike the overdue listener, it does not pass on the checked state,
 * and isPressed makes it ignore changes made from code.
 */
package app.settings.lambdas

import android.widget.CompoundButton
import app.databinding.SettingsBinding
import com.mivotor.invoices.ui.main.more.settings.SettingsFragment

class SettingsNotificationsListener(
    val settingsBinding: SettingsBinding,
    val settingsFragment: SettingsFragment
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (settingsBinding.switchNotifications.isPressed) {
            with(settingsFragment.viewModel) {
                analyticsCore.logEvent("settings_notifications_clicked") {}
                this.launch { settingsObserveCoroutine(this@with) }
            }
        }
    }
}
