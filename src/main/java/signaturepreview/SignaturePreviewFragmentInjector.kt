package signaturepreview


/**
 * Entry point of the fragment component that injects SignaturePreviewFragment, SignaturePreviewFragment.
 */
interface SignaturePreviewFragmentInjector {
    fun injectSignaturePreviewFragment(signaturePreviewFragment: com.mivotor.invoices.ui.signature_preview.SignaturePreviewFragment)
    fun injectSignaturePreviewFragment(signaturePreviewFragment: com.mivotor.invoices.ui2.preview_signature.SignaturePreviewFragment)
}
