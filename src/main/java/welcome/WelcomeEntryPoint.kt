package welcome

import com.mivotor.invoices.ui.welcome.WelcomeFragment

/**
 * Entry point of the fragment component that injects WelcomeFragment.
 */
interface WelcomeEntryPoint {
    fun injectWelcomeFragment(welcomeFragment: WelcomeFragment)
}
