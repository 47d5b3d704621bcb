/*
 * Acts as one of two actions selected by type: return a stored value, or post an account loaded
 * event.
 */
package accounting.sync

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsViewModel
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent

internal class PaymentOptionsLambda(
    private val p: Any?,
    private val type: Int
): (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (type) {
            // Returns the captured p and ignores p0; SaveEntitySingleLambda uses this to emit its
            // saved entity after ensureCurrentEntity.
            0 -> p
            else -> {
                // This only checks p0's type; the event below reads the legal entity id and PayPal
                // account from the view model.
                p0 as LegalEntity
                val viewModel = p as EditLegalEntityPaymentOptionsViewModel
                viewModel.getActionFlow()
                    .postValue(
                        PaymentOptionsEvent.AccountLoadedEvent(
                            legalEntityId = viewModel.getLegalEntityId(),
                            payPalAccount = viewModel.payPalAccount
                        )
                    )
                // Returns Unit, so callers needing a value other than Unit must use type 0.
                Unit
            }
        }
    }
}
