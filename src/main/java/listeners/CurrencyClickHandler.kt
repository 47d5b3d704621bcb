/*
 * Dispatches one callback across three screens, chosen by kind: 0 for the general editor, 1 for
 * the legal-entity editor, and any other value for the shipping editor. Each branch casts fragment
 * to that screen's class, so a kind paired with the wrong fragment throws ClassCastException.
 */
package listeners

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralEvent
import kotlin.jvm.internal.Lambda

class CurrencyClickHandler(
    @JvmField val fragment: BindingBaseFragment<*>,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = (fragment as com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment).viewModel
                val callback = SendDocumentEventAction(viewModel)
                // The block passes its receiver to SendDocumentEventAction, which casts it to
                // EventProperties and adds the document type.
                viewModel.analyticsCore.sendEvent("documentGeneral_currency_clicked") { callback(this) }
                viewModel.events.value = GeneralEvent.CurrencyChanged(viewModel.getCurrency())
            }
            1 -> {
                val args = (fragment as com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityFragment).viewModel
                args.events.setValue(com.mivotor.invoices.ui2.legal_entity.edit.EditLegalEntityEvent.DeleteEntity(args.legalEntityId))
            }
            else -> {
                // Only this branch reads p1, which must be a Money or the cast throws.
                val money = p1 as saldo.utils.entities.Money
                val currency = (fragment as com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment).viewModel
                val shipping = currency.getShipping()
                // With no shipping set, the picked amount is dropped.
                if (shipping != null) {
                    shipping.amount = money
                }
            }
        }
        return Unit
    }
}
