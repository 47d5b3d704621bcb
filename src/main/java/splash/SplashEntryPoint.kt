package splash

import com.mivotor.invoices.ui.splash.SplashFragment

/**
 * Entry point of the fragment component that injects SplashFragment.
 */
interface SplashEntryPoint {
    fun inject(splashFragment: SplashFragment)
}
