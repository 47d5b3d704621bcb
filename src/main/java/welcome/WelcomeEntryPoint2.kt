package welcome

import com.mivotor.invoices.ui.onboarding.WelcomeFragment


/**
 * Entry point of the fragment component that injects WelcomeFragment.
 */
interface WelcomeEntryPoint2 {
    fun inject(welcomeFragment: WelcomeFragment)
}
