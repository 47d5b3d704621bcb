package auth

import com.mivotor.invoices.ui.main.auth.AuthFragment

/**
 * Entry point of the fragment component that injects AuthFragment.
 */
interface AuthFragmentInjector {
    fun injectAuthFragment(authFragment: AuthFragment)
}
