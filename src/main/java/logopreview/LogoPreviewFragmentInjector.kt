package logopreview

import com.mivotor.invoices.ui.logo_preview.LogoPreviewFragment


/**
 * Entry point of the fragment component that injects LogoPreviewFragment.
 */
interface LogoPreviewFragmentInjector {
    fun injectLogoPreviewFragment(logoPreviewFragment: LogoPreviewFragment)
}
