package app.preview

import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceFragment


/**
 * Entry point of the fragment component that injects PreviewInvoiceFragment.
 */
interface PreviewInvoiceFragmentInjector {
    fun injectPreviewInvoiceFragment(previewInvoiceFragment: PreviewInvoiceFragment)
}
