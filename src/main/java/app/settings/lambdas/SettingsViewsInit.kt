/*
 * Once the settings binding exists, attaches handlers to the close, language and theme buttons and
 * to both notification switches, each built from this fragment.
 */
package app.settings.lambdas

import app.databinding.SettingsBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui.main.more.settings.SettingsFragment

class SettingsViewsInit(
    private val fragment: SettingsFragment,
) : (SettingsBinding) -> Unit {

    override fun invoke(binding: SettingsBinding) {
        // `::invoke` passes each handler's bound invoke function to `setOnSafeClick`. The three
        // handlers are different classes, each with selector 0.
        binding.btnTopBarClose.setOnSafeClick(FragmentClickLambda(fragment, 0)::invoke)
        binding.btnLanguage.setOnSafeClick(SettingsActionLambda(fragment, 0)::invoke)
        binding.btnTheme.setOnSafeClick(ShareFragmentLambda(fragment, 0)::invoke)

        // Both switch listeners also receive the binding, so they can reach the views.
        binding.switchNotifications.setOnCheckedChangeListener(SettingsNotificationsListener(binding, fragment))
        binding.switchOverdueNotifications.setOnCheckedChangeListener(OverdueNotificationsListener(binding, fragment))
    }
}
