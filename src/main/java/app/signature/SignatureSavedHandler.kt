package app.signature

import analytics.EventProperties
import com.mivotor.invoices.ui2.select_signature.draw.DrawSignatureViewModel

/**
 * Properties of the "signature_saved" event (kind 0): the event carries none.
 */
class SignatureSavedHandler(private val viewModel: DrawSignatureViewModel, private val kind: Int) : (EventProperties) -> Unit {
    override fun invoke(properties: EventProperties) = Unit
}
