package signaturetype

import com.mivotor.invoices.ui.signature_type.SignatureTypePickerFragment


/**
 * Entry point of the fragment component that injects SignatureTypePickerFragment.
 */
interface SignatureTypePickerEntryPoint {
    fun injectSignatureTypePickerFragment(signatureTypePickerFragment: SignatureTypePickerFragment)
}
