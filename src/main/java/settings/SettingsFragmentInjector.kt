package settings

import com.mivotor.invoices.ui.main.more.settings.SettingsFragment


/**
 * Entry point of the fragment component that injects SettingsFragment.
 */
interface SettingsFragmentInjector {
    fun injectSettingsFragment(settingsFragment: SettingsFragment)
}
