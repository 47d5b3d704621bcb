/*
 * Handles the overdue-notifications switch: when the user changes it, the listener logs an
 * analytics event and launches settingsFlagCoroutine on the view model with the new checked state.
 */
package app.settings.lambdas

import android.widget.CompoundButton
import app.databinding.SettingsBinding
import com.mivotor.invoices.ui.main.more.settings.SettingsFragment

class OverdueNotificationsListener(
    val settingsBinding: SettingsBinding,
    val settingsFragment: SettingsFragment,
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // isPressed skips changes made from code.
        if (settingsBinding.switchOverdueNotifications.isPressed) {
            with(settingsFragment.viewModel) {
                analyticsCore.logEvent("settings_overdue_notifications_clicked") {}
                this.launch { settingsFlagCoroutine(this@with, isChecked) }
            }
        }
    }
}
