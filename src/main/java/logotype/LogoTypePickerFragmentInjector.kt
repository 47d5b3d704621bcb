package logotype

import com.mivotor.invoices.ui.logo_type.LogoTypePickerFragment


/**
 * Entry point of the fragment component that injects LogoTypePickerFragment.
 */
interface LogoTypePickerFragmentInjector {
    fun injectLogoTypePickerFragment(logoTypePickerFragment: LogoTypePickerFragment)
}
