package drawsignature

import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureActivity

/**
 * Entry point of the activity component that injects DrawSignatureActivity.
 */
interface DrawSignatureActivityInjector {
    fun injectDrawSignatureActivity(drawSignatureActivity: DrawSignatureActivity)
}
