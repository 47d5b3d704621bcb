package app.ui.actions

import com.mivotor.invoices.ui2.select_logo.SelectLogoFragment


/**
 * Entry point of the fragment component that injects SelectLogoFragment.
 */
interface SelectLogoComponent {
    fun injectSelectLogoFragment(selectLogoFragment: SelectLogoFragment)
}
