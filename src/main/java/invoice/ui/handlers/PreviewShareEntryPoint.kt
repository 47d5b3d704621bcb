package invoice.ui.handlers

import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareFragment


/**
 * Entry point of the fragment component that injects PreviewShareFragment.
 */
interface PreviewShareEntryPoint {
    fun injectPreviewShareFragment(previewShareFragment: PreviewShareFragment)
}
