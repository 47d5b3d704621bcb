package languagesettings

import com.mivotor.invoices.ui.main.more.settings.language.SelectLanguageDialog


/**
 * Entry point of the fragment component that injects SelectLanguageDialog.
 */
interface LanguageDialogComponent {
    fun injectSelectLanguageDialog(selectLanguageDialog: SelectLanguageDialog)
}
