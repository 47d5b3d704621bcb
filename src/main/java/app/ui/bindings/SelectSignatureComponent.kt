package app.ui.bindings

import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment


/**
 * Entry point of the fragment component that injects SelectSignatureFragment.
 */
interface SelectSignatureComponent {
    fun injectSelectSignatureFragment(selectSignatureFragment: SelectSignatureFragment)
}
