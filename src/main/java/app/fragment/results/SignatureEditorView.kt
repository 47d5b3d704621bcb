package app.fragment.results

import androidx.fragment.app.Fragment

/**
 * A screen with a signature editor, as SignatureActionListener drives it.
 */
interface SignatureEditorView {
    fun editSignature()
    fun generateSignature()
    fun deleteSignature()
    fun chooseSignatureFromLibrary()
    fun typeSignature()
    fun onSignatureDrawn()
}

/**
 * A screen that connects Stripe for bank transfers, as StripeConnectionListener drives it.
 */
interface BankTransferFragment {
    fun onStripeConnected()
}

/** The fragment-receiver form of FragmentResults.consumeResult the result listeners use. */
fun <T> Fragment.consumeResult(key: String?): T? = FragmentResults.consumeResult(this, key.orEmpty())
