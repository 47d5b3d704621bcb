package themesettings

import com.mivotor.invoices.ui.main.more.settings.theme.SelectThemeDialog


/**
 * Entry point of the fragment component that injects SelectThemeDialog.
 */
interface ThemeDialogComponent {
    fun injectSelectThemeDialog(selectThemeDialog: SelectThemeDialog)
}
