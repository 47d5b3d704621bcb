/*
 * Runs one of two actions chosen by i, ignoring p1 and always returning Unit. With 0 it casts
 * fragment to SettingsFragment, logs the language click and posts LanguageSettingsOpened. Any
 * other value treats fragment as a search binding, opens its search view and focuses the text
 * field with the keyboard.
 */
package app.settings.lambdas

import app.databinding.SimpleSearchBinding as SearchBinding
import app.ext.focusAndShowKeyboard
import com.mivotor.invoices.ui.main.more.settings.SettingsEvent
import com.mivotor.invoices.ui.main.more.settings.SettingsFragment

class SettingsActionLambda(val fragment: Any, val i: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (i) {
            0 -> {
                with((fragment as SettingsFragment).viewModel) {
                    analyticsCore.logEvent("settings_language_clicked") {}
                    events.setValue(SettingsEvent.LanguageSettingsOpened)
                }
            }

            else -> {
                (fragment as SearchBinding).searchView.showSearch(true)
                fragment.searchView.searchEditText.focusAndShowKeyboard()
            }
        }
        return Unit
    }
}
