package previewlogo

import com.mivotor.invoices.ui2.preview_logo.PreviewLogoFragment


/**
 * Entry point of the fragment component that injects PreviewLogoFragment.
 */
interface PreviewLogoFragmentInjector {
    fun injectPreviewLogoFragment(previewLogoFragment: PreviewLogoFragment)
}
