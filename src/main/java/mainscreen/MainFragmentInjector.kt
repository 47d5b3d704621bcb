package mainscreen

import com.mivotor.invoices.ui.main.MainFragment

/**
 * Entry point of the fragment component that injects MainFragment.
 */
interface MainFragmentInjector {
    fun injectMainFragment(mainFragment: MainFragment)
}
