package editors

import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment

/**
 * Text of the check field of the payment options: marks the form changed, then stores the text as
 * typed (null or empty as given). The kind is what callers pass; only kind 1 exists here.
 */
class CheckEditLambda(private val fragment: EditLegalEntityPaymentOptionsFragment, private val kind: Int) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.viewModel.markFormChanged()
        fragment.viewModel.formCheck = text
    }
}
