package estimatepreview

import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment


/**
 * Entry point of the fragment component that injects PreviewEstimateFragment.
 */
interface PreviewEstimateFragmentInjector {
    fun injectPreviewEstimateFragment(previewEstimateFragment: PreviewEstimateFragment)
}
