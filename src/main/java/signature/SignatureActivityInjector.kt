package signature

import com.mivotor.invoices.ui.signature.SignatureActivity

/**
 * Entry point of the activity component that injects SignatureActivity.
 */
interface SignatureActivityInjector {
    fun injectSignatureActivity(signatureActivity: SignatureActivity)
}
