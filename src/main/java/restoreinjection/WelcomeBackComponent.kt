package restoreinjection

import com.mivotor.invoices.ui.main.more.settings.account.restore_account.WelcomeBackFragment


/**
 * Entry point of the fragment component that injects WelcomeBackFragment.
 */
interface WelcomeBackComponent {
    fun injectWelcomeBackFragment(welcomeBackFragment: WelcomeBackFragment)
}
